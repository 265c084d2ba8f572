/*
 * Holds one share record as a mutable bean: a nullable Long local id, an int type, a drama id, an
 * entry number, an inviting user id and a channel type. ShareHistoryDao builds it with the
 * six-argument constructor when reading rows, and reads it through the getters when binding
 * statements.
 */
package com.elrivia.juku.libcommonfunc.db;

public class ShareHistory {
	/**
	 * Null until the row is inserted; the DAO then stores the generated row id here.
	 */
	private Long idLocal;
	private int type;

	//投稿id
	private String dramaId;

	//分集
	private int entryNum;

	//邀请用户id
	private String inviteUserId;
	private String channelType;

	public ShareHistory(Long idLocal, int type, String dramaId, int entryNum, String inviteUserId, String channelType) {
		this.idLocal = idLocal;
		this.type = type;
		this.dramaId = dramaId;
		this.entryNum = entryNum;
		this.inviteUserId = inviteUserId;
		this.channelType = channelType;
	}

	public ShareHistory() {

	}

	public String getChannelType() {
		return channelType;
	}

	public String getDramaId() {
		return dramaId;
	}

	public int getEntryNum() {
		return entryNum;
	}

	public Long getIdLocal() {
		return idLocal;
	}

	public String getInviteUserId() {
		return inviteUserId;
	}

	public int getType() {
		return type;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setDramaId(String dramaId) {
		this.dramaId = dramaId;
	}

	public void setEntryNum(int entryNum) {
		this.entryNum = entryNum;
	}

	public void setIdLocal(Long idLocal) {
		this.idLocal = idLocal;
	}

	public void setInviteUserId(String inviteUserId) {
		this.inviteUserId = inviteUserId;
	}

	public void setType(int type) {
		this.type = type;
	}
}

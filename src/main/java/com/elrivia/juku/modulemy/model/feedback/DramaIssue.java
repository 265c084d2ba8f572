/*
 * Read-only record of an issue tied to a drama, holding contact and content text, image links, a
 * title and an episode number alongside its own id and creation time. The class has only getters,
 * so every field keeps its null or zero default unless something outside the class assigns it.
 */
package com.elrivia.juku.modulemy.model.feedback;

public class DramaIssue {
    private String contact;
    private String content;
    private long createTime;
    private String dramaId;
    private int entryNumber;
    private String id;
    /**
     * pic and thumbnail come back exactly as stored, with no host rewriting like the avatar
     * getters in the message models apply.
     */
    private String pic;
    private String thumbnail;
    private String title;

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDramaId() {
        return dramaId;
    }

    public int getEntryNumber() {
        return entryNumber;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Ad callbacks plus onReward, which receives the reward amount as text.
 */
package com.elrivia.juku.libcommonfunc.interfaces.ad;

public interface IAdRewardCallback extends IAdCallback {

    void onReward(String amount);
}

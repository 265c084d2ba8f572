/*
 * Extends the ad callbacks with onReward, adding a reward event.
 */
package com.elrivia.juku.modulead.interfaces;

public interface IAdRewardCallback extends IAdCallback {

    void onReward();
}

// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer.listener), written from the app's calls.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told of player events; objects are the video's title and the player.
 */
public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}

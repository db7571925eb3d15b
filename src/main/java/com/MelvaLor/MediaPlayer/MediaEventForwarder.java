/*
 * Forwards player events from one VideoSurfaceController to another. Most events become messages
 * on target.messageHandler, with one fixed code per event: 1 buffering, 3 position, 4 pause, 5
 * error, 6 time update, 7 video size and 8 seek complete. Ints travel in arg1 or as an int array
 * in obj. Pause also calls the second controller directly, and resume and stop requests only call
 * it.
 */
package com.MelvaLor.MediaPlayer;

final class MediaEventForwarder implements MediaEventListener {
    
    /**
     * Owner of the messageHandler that receives the forwarded events.
     */
    final VideoSurfaceController target;
    
    /**
     * Receives direct calls for pause, resume requests and stop requests.
     */
    private VideoSurfaceController controller;
    
    public MediaEventForwarder(VideoSurfaceController target, VideoSurfaceController controller) {
        this.target = target;
        this.controller = controller;
    }
    
    @Override
    public final void onBuffering() {
        this.target.messageHandler.sendEmptyMessage(1);
    }
    
    @Override
    public final void onPause() {
        // The message is sent first, then the controller is paused directly on the caller's
        // thread.
        this.target.messageHandler.sendEmptyMessage(4);
        this.controller.onPause();
    }
    
    @Override
    public final void onError() {
        this.target.messageHandler.sendEmptyMessage(5);
    }
    
    @Override
    public final void onPosition(int i) {
        AnyMsg2WebkitProxy anyMsg2WebkitProxy = this.target.messageHandler;
        // The position goes in arg1; arg2 is 0.
        anyMsg2WebkitProxy.sendMessage(anyMsg2WebkitProxy.obtainMessage(3, i, 0));
    }
    
    @Override
    public final void onTimeUpdate() {
        this.target.messageHandler.sendEmptyMessage(6);
    }
    
    @Override
    public final void onVideoSize(int i, int i2, int i3) {
        AnyMsg2WebkitProxy anyMsg2WebkitProxy = this.target.messageHandler;
        // The three ints are packed, in the order given, into an int array in obj.
        anyMsg2WebkitProxy.sendMessage(anyMsg2WebkitProxy.obtainMessage(7, new int[]{i, i2, i3}));
    }
    
    @Override
    public final void onSeekComplete(int i) {
        AnyMsg2WebkitProxy anyMsg2WebkitProxy = this.target.messageHandler;
        anyMsg2WebkitProxy.sendMessage(anyMsg2WebkitProxy.obtainMessage(8, i, 0));
    }
    
    @Override
    public final void onResumeRequest() {
        this.controller.onComplete();
    }
    
    @Override
    public final void onStopRequest() {
        this.controller.onStop();
    }
}

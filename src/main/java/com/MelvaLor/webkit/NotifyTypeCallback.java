/*
 * Callback that receives an event packed in a Bundle; ListenerCallbackDispatcher implements it.
 */
package com.MelvaLor.webkit;

import android.os.Bundle;

interface NotifyTypeCallback
{
    public abstract void onCallback(Bundle bundle);
}

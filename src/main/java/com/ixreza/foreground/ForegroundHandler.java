/*
 * Runs on the main looper and turns each state-change message posted by ForegroundTracker into a
 * recorded stage, a log line, flags and listener callbacks. It reads the tracker's state when the
 * message is delivered, not when it was posted. It stores the state it announced in notifiedState,
 * which ForegroundTracker.isForeground reports.
 */
package com.ixreza.foreground;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixreza.agent.android.comm.data.ForegroundStageBean;
import com.ixreza.action.ActionChain;
import com.ixreza.core.AgentConfig;

final class ForegroundHandler extends Handler {
    private ForegroundTracker tracker;

    ForegroundHandler( ForegroundTracker tracker, Looper looper )
    {
        super(looper);
        this.tracker = tracker;
    }

    public final void handleMessage( Message message )
    {
        // Only message 1, the tracker's state-change notification, is handled here.
        if ( message.what != 1 )
        {
            super.handleMessage(message);
            return;
        }
        ForegroundTracker.LOG.debug( ForegroundTracker.TAG + " App just changed foreground state to: " + String.valueOf( this.tracker.state ) );
        // 获取状态值，保存在appState变量中
        ForegroundState appState = this.tracker.state;
        
        synchronized ( this.tracker.listeners )
        {
            boolean isForeground = appState.equals( ForegroundState.IN_FOREGROUND );
            ForegroundStageBean ForegroundStateEvent = new ForegroundStageBean();
            // Milliseconds times 1000 gives the stage timestamp in microseconds.
            ForegroundStateEvent.mTimestamp = ( 1000L * System.currentTimeMillis() );
            if ( isForeground )
            {
                ForegroundTracker.LOG.info("Application appears to have gone to the foreground");
                ActionChain.getInstance().addLog("Application appears to have gone to the foreground");

                // Stage type 2 marks entering the foreground and 3 marks entering the background.
                ForegroundStateEvent.mType = 2;
                this.tracker. notifiedState = ForegroundState.IN_FOREGROUND;
            }
            else
            {
                ForegroundTracker.LOG.info("Application appears to have gone to the background");
                ActionChain.getInstance().addLog("Application appears to have gone to the background");

                ForegroundStateEvent.mType = 3;
                this.tracker. notifiedState = ForegroundState.NOT_IN_FOREGROUND;

                // A background flush is marked pending only when background flush or background
                // report is enabled.
                AgentConfig.enteredBackground = true;
                if ( ( AgentConfig.getInstance().isBackgroundFlushEnabled() ) || ( AgentConfig.getInstance().isBackgroundReportEnabled() ) )
                    AgentConfig.backgroundFlushPending = true;
            }
            // 将app 状态入交易链
            ActionChain.getInstance().addStage( ForegroundStateEvent );
            // Listeners run after the stage is recorded, while the lock on the listener list is
            // held.
            for ( ForegroundListener Listener : this.tracker.listeners )
            	if(isForeground)
            		Listener.onForeground();				
            	else 
            		Listener.onBackground();
          
        }
    }
}

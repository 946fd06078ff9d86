// Stand-in for the IxreZa APM agent, which no registry serves: one event of a session: its kind, time (us), state keys and bean.
package com.ixreza.agent.android.comm.data;

public class SessionEvent {
    public String mEventTypeKey;
    public long mEventTime;
    public String[] mStateIndex;
    public Object mEventTypeValue;
}

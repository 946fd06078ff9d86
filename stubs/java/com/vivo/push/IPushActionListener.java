// Stand-in for the Vivo push SDK, which no registry serves: the result of a push switch (0 = success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}

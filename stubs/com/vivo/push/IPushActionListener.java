// Stand-in for the vivo push client (not served by any registry here): only what the app calls.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}

// Stand-in for WebLifeCycle of AgentWeb (com.just.agentweb): passes the activity's pause and resume to the web view.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) OnRefreshLoadmoreListener: both listeners in one.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}

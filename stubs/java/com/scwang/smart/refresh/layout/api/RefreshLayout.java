// Stand-in for RefreshLayout (com.scwang.smart): the layout handed to the refresh and load-more listeners.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
}

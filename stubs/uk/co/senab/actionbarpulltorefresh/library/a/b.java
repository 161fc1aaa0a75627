package uk.co.senab.actionbarpulltorefresh.library.a;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/** Stand-in for ActionBar-PullToRefresh's OnRefreshListener under its obfuscated name (library.a.b). */
public interface b extends OnRefreshListener {
}

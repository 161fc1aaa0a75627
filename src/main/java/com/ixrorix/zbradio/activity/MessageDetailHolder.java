/*
 * Holds only a reference to its MessageDetailActivity.
 */
package com.ixrorix.zbradio.activity;

class MessageDetailHolder {
    final MessageDetailActivity activity;

    MessageDetailHolder(MessageDetailActivity activity) {
        this.activity = activity;
    }
}

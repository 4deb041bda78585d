/*
 * Handler bound to the constructing thread's looper, adding no message handling.
 */
package com.torravel.foreign.wrist.ui.activity

import android.os.Handler
import android.os.Message

class MessageHandler : Handler() {
    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
    }
  }

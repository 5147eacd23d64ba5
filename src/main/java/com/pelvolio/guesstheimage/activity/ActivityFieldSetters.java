/*
 * Static helpers that write four fields of a BaseActivity directly: the event registry, input
 * method manager, purchase manager and handler. Each one only assigns the given value, so passing
 * null replaces the field with null.
 */
package com.pelvolio.guesstheimage.activity;

import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import event.EventRegistry;
import purchase.PurchaseManager;

public final class ActivityFieldSetters {
   public static void setEventRegistry(BaseActivity baseActivity, EventRegistry eventRegistry) {
      baseActivity.eventRegistry = eventRegistry;
   }

   public static void setInputMethodManager(BaseActivity baseActivity, InputMethodManager inputMethodManager) {
      baseActivity.inputMethodManager = inputMethodManager;
   }

   public static void setPurchaseManager(BaseActivity baseActivity, PurchaseManager purchaseManager) {
      baseActivity.purchaseManager = purchaseManager;
   }

   public static void setHandler(BaseActivity baseActivity, Handler handler) {
      baseActivity.handler = handler;
   }
}

/*
 * Binds the WebView with id webview into NewAgreementActivity's field and sets that field back to
 * null on unbind. Binding through the one-argument constructor searches the window's decor view,
 * so the content view must already be set. The lookup fails if the view is missing or not a
 * WebView, and calling unbind twice throws.
 */
package com.quaridor.Doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.Doctor.R;

public class NewAgreementActivity_ViewBinding implements Unbinder {
  private NewAgreementActivity target;

  @UiThread
  public NewAgreementActivity_ViewBinding(NewAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAgreementActivity_ViewBinding(NewAgreementActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}

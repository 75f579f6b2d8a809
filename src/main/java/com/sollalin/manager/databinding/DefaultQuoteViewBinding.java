/*
 * getRoot returns the public rootView QuoteView, which stays null until a caller assigns it.
 */
package com.sollalin.manager.databinding;

import androidx.viewbinding.ViewBinding;

import com.sollalin.manager.widget.flexiblerichtextview.QuoteView;

public final class DefaultQuoteViewBinding implements ViewBinding {
  public QuoteView rootView;

  @Override
  public QuoteView getRoot() {
    return rootView;
  }
}

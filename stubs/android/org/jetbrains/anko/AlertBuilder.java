package org.jetbrains.anko;

import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Anko's alert builder (Anko is not served by any registry): only the members the app
 * calls. Written in Java so that Kotlin callers may use both `title = x` and `setTitle(x)`.
 */
public interface AlertBuilder<D extends DialogInterface> {

    Context getCtx();

    CharSequence getTitle();

    void setTitle(CharSequence title);

    int getTitleResource();

    void setTitleResource(int titleResource);

    CharSequence getMessage();

    void setMessage(CharSequence message);

    int getMessageResource();

    void setMessageResource(int messageResource);

    boolean isCancelable();

    void setCancelable(boolean cancelable);

    void positiveButton(String buttonText, Function1<? super DialogInterface, Unit> onClicked);

    void positiveButton(int buttonTextResource, Function1<? super DialogInterface, Unit> onClicked);

    void negativeButton(String buttonText, Function1<? super DialogInterface, Unit> onClicked);

    void negativeButton(int buttonTextResource, Function1<? super DialogInterface, Unit> onClicked);

    void neutralPressed(String buttonText, Function1<? super DialogInterface, Unit> onClicked);

    void neutralPressed(int buttonTextResource, Function1<? super DialogInterface, Unit> onClicked);

    D build();

    D show();
}

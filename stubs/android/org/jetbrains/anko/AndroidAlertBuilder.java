/*
 * Builds an android.app.AlertDialog by passing each setter and button to an AlertDialog.Builder,
 * with resource-id buttons going through ctx.getString. Unlike Anko, whose AlertBuilder property
 * getters throw, this stub keeps each value it is given, so its getters return it, and
 * isCancelable stays true until set.
 */
package org.jetbrains.anko;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Anko's AlertBuilder on android.app.AlertDialog (Anko is not served by any
 * registry).
 */
public class AndroidAlertBuilder implements AlertBuilder<DialogInterface> {

    private final Context ctx;
    private final AlertDialog.Builder builder;
    private CharSequence title;
    private int titleResource;
    private CharSequence message;
    private int messageResource;
    private boolean cancelable = true;

    public AndroidAlertBuilder(Context ctx) {
        this.ctx = ctx;
        this.builder = new AlertDialog.Builder(ctx);
    }

    @Override public Context getCtx() { return ctx; }

    @Override public CharSequence getTitle() { return title; }

    @Override public void setTitle(CharSequence title) { this.title = title; builder.setTitle(title); }

    @Override public int getTitleResource() { return titleResource; }

    @Override public void setTitleResource(int titleResource) { this.titleResource = titleResource; builder.setTitle(titleResource); }

    @Override public CharSequence getMessage() { return message; }

    @Override public void setMessage(CharSequence message) { this.message = message; builder.setMessage(message); }

    @Override public int getMessageResource() { return messageResource; }

    @Override public void setMessageResource(int messageResource) { this.messageResource = messageResource; builder.setMessage(messageResource); }

    @Override public boolean isCancelable() { return cancelable; }

    @Override public void setCancelable(boolean cancelable) { this.cancelable = cancelable; builder.setCancelable(cancelable); }

    @Override public void positiveButton(String buttonText, Function1<? super DialogInterface, Unit> onClicked) {
        builder.setPositiveButton(buttonText, (dialog, which) -> onClicked.invoke(dialog));
    }

    @Override public void positiveButton(int buttonTextResource, Function1<? super DialogInterface, Unit> onClicked) {
        positiveButton(ctx.getString(buttonTextResource), onClicked);
    }

    @Override public void negativeButton(String buttonText, Function1<? super DialogInterface, Unit> onClicked) {
        builder.setNegativeButton(buttonText, (dialog, which) -> onClicked.invoke(dialog));
    }

    @Override public void negativeButton(int buttonTextResource, Function1<? super DialogInterface, Unit> onClicked) {
        negativeButton(ctx.getString(buttonTextResource), onClicked);
    }

    @Override public void neutralPressed(String buttonText, Function1<? super DialogInterface, Unit> onClicked) {
        builder.setNeutralButton(buttonText, (dialog, which) -> onClicked.invoke(dialog));
    }

    @Override public void neutralPressed(int buttonTextResource, Function1<? super DialogInterface, Unit> onClicked) {
        neutralPressed(ctx.getString(buttonTextResource), onClicked);
    }

    @Override public DialogInterface build() { return builder.create(); }

    @Override public DialogInterface show() { return builder.show(); }
}

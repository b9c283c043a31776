package com.telmerex.core.listener;

/** Told how a secure element's remote-administration session (TsmScriptTask) ended. */
public interface ConnectionListener {

    void onSuccess(boolean errorFlag);

    void onError(Exception e, boolean errorFlag);
}

package com.alranor.core.network.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.d_2;

public interface SyncGate {

    boolean isSyncRequired(org.json.b_2 query);

    /**
     * An Object return with a trailing Continuation is how Kotlin exposes a suspend function to
     * Java.
     */
    Object runSync(
            org.json.b_2 query,
            NetworkReqResp req,
            NetworkUIResult result,
            d_2 syncMutex,
            Continuation<? super Unit> continuation
    );
}

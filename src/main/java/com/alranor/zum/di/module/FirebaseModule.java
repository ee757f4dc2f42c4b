/*
 * Supplies FirebaseDataSource by returning FirebaseDataSource.getInstance() rather than
 * constructing one.
 */
package com.alranor.zum.di.module;

import com.alranor.zum.data.firebase.FirebaseDataSource;

public class FirebaseModule {

    FirebaseDataSource provideFirebase() {
        return FirebaseDataSource.getInstance();
    }
}

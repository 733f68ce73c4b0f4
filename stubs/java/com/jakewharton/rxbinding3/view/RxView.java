// Stand-in for RxBinding 3 (com.jakewharton.rxbinding3), not served by Maven Central: only the members this app calls.
package com.jakewharton.rxbinding3.view;

import android.view.View;

import io.reactivex.Observable;
import kotlin.Unit;

public final class RxView {

    /** Emits Unit for each click; disposing of the subscription removes the click listener. */
    public static Observable<Unit> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(Unit.INSTANCE));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}

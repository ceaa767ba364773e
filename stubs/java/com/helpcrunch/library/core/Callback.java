// Stand-in for the HelpCrunch chat SDK (not served): the result callback of its requests.
package com.helpcrunch.library.core;

public abstract class Callback<T> {
    public void onSuccess(T result) {
    }

    public void onError(String message) {
    }
}

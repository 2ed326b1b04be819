package callbacks;

import crashlytics.ndk.CrashlyticsNdkManager;

import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

/**
 * kind picks the action, and target must have the type that kind casts to. Kind 5 makes the
 * provided manager the target manager's delegate.
 */
public final class ProviderCallback implements DeferredHandler {
    public final int kind;
    public final Object target;

    public ProviderCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handle(final Provider provider) {
        // Only kind 5 acts; every other kind does nothing. Both target and provider.get() must be
        // CrashlyticsNdkManager, or the cast throws.
        if (this.kind == 5) {
            ((CrashlyticsNdkManager) this.target).delegateRef.set((CrashlyticsNdkManager) provider.get());
        }
    }
}

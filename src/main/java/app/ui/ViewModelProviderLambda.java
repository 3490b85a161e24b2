/*
 * One zero-argument function whose kind picks among unrelated jobs. Some kinds return a view model
 * store or a default factory. Some return a fragment to act as view model owner. One runs a
 * wrapped function, and one allocates an array of constraint states. Any remaining kind runs
 * WorkManager database work in a transaction and then schedules work. The type owner must have
 * depends on the kind.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelStore;
import androidx.work.impl.WorkDatabase;

public final class ViewModelProviderLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	/**
	 * Picks the branch in invoke; an owner of the wrong type for its kind fails with a cast error.
	 */
	public final int kind;
	public final Object owner;

	public ViewModelProviderLambda(Object owner, int kind) {
		super(0);
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		WorkDatabase workDatabase;
		Application application;
		Context baseContext;
		switch(kind) {
			case 0:
				// Reads the producer's fragment directly instead of invoking the producer.
				ViewModelStore mainViewModelStore = ((AddContactViewModelProducer)owner).fragment.getViewModelStore();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mainViewModelStore, "ownerProducer().viewModelStore");
				return mainViewModelStore;
			case 1:
				ViewModelStore store = ((ViewModelOwnerProvider)owner).owner.getViewModelStore();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
				return store;
			case 2:
				ViewModelStore storePickerViewModelStore = ((ContactPickerViewModelProducer)owner).fragment.getViewModelStore();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storePickerViewModelStore, "ownerProducer().viewModelStore");
				return storePickerViewModelStore;
			case 3:
				// Kinds 3 and 5 return the fragment itself as the owner; kinds 4 and 6 wrap such a
				// lambda and read that fragment's store.
				return (ScheduledCallsFragment)owner;
			case 4:
				ViewModelStore storePickerViewModelStore2 = ((ScheduledCallsFragment)((ViewModelProviderLambda)owner).owner).getViewModelStore();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storePickerViewModelStore2, "ownerProducer().viewModelStore");
				return storePickerViewModelStore2;
			case 5:
				return (VideoCallMenuFragment)owner;
			case 6:
				ViewModelStore storePickerViewModelStore3 = ((VideoCallMenuFragment)((ViewModelProviderLambda)owner).owner).getViewModelStore();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(storePickerViewModelStore3, "ownerProducer().viewModelStore");
				return storePickerViewModelStore3;
			// Runs the wrapped function and drops its result, returning Unit instead.
			case 7:
				((kotlin.jvm.functions.Function0)(kotlin.jvm.internal.Lambda)owner).invoke();
				return kotlin.Unit.INSTANCE;
			case 8:
				// An empty array with one slot per flow; three flows give a length-3 array of
				// nulls.
				return new androidx.work.impl.constraints.ConstraintsState[((kotlinx.coroutines.flow.Flow[])owner).length];
			case 9:
				androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)owner;
				return fragment.getDefaultViewModelProviderFactory();
			default:
				// Any kind not matched above treats owner as a WorkManagerImpl.
				androidx.work.impl.WorkManagerImpl workManager = (androidx.work.impl.WorkManagerImpl)owner;
				workDatabase = workManager.getWorkDatabase();
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
				n0.TargetValueRunnable task = new n0.TargetValueRunnable(9, workDatabase, workManager);
				// The task runs in one database transaction, and scheduling starts only after the
				// transaction returns.
				workDatabase.runInTransaction(task);
				// Hands the configuration and work database to the manager's schedulers.
				androidx.work.impl.Schedulers.schedule(workManager.getConfiguration(), workDatabase, workManager.getSchedulers());
				return kotlin.Unit.INSTANCE;
		}
	}

	/**
	 * Fixes kind 7, so invoke runs the given function; the cast requires a Kotlin Lambda instance.
	 */
	public ViewModelProviderLambda(kotlin.jvm.functions.Function0 function) {
		super(0);
		this.kind = 7;
		this.owner = (kotlin.jvm.internal.Lambda)function;
	}
}

package app.ui;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelStore;
import androidx.work.impl.WorkDatabase;

public final class ViewModelProviderLambda extends yc.j implements xc.a_2 {
	public final int kind;
	public final Object owner;

	public ViewModelProviderLambda(Object owner, int kind) {
		super(0);
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object a() {
		WorkDatabase workDatabase;
		Application application;
		Context baseContext;
		// One class serves several unrelated lambdas. kind picks the body, and owner must be the
		// type that case casts to or a ClassCastException follows.
		switch(kind) {
			case 0:
				ViewModelStore mainViewModelStore = ((AddContactViewModelProducer)owner).fragment.d();
				yc.i_2.d(mainViewModelStore, "ownerProducer().viewModelStore");
				return mainViewModelStore;
			case 1:
				ViewModelStore store = ((ViewModelOwnerProvider)owner).owner.d();
				yc.i_2.d(store, "ownerProducer().viewModelStore");
				return store;
			case 2:
				ViewModelStore storePickerViewModelStore = ((AcceptPermissionsViewModelProducer)owner).fragment.d();
				yc.i_2.d(storePickerViewModelStore, "ownerProducer().viewModelStore");
				return storePickerViewModelStore;
			case 3:
				return (ScheduledCallsFragment)owner;
			case 4:
				// Here owner is itself a ViewModelProviderLambda whose own owner is the fragment.
				ViewModelStore storePickerViewModelStore2 = ((ScheduledCallsFragment)((ViewModelProviderLambda)owner).owner).d();
				yc.i_2.d(storePickerViewModelStore2, "ownerProducer().viewModelStore");
				return storePickerViewModelStore2;
			case 5:
				return (VideoCallMenuFragment)owner;
			case 6:
				ViewModelStore storePickerViewModelStore3 = ((VideoCallMenuFragment)((ViewModelProviderLambda)owner).owner).d();
				yc.i_2.d(storePickerViewModelStore3, "ownerProducer().viewModelStore");
				return storePickerViewModelStore3;
			case 7:
				((xc.a_2)(yc.j)owner).a();
				return jc.m_2.a;
			case 8:
				// Returns a new array as long as the input array, with every slot null.
				return new o4.c_2[((jd.g_2[])owner).length];
			case 9:
				p2.v_2 fragment = (p2.v_2)owner;
				// Fails before touching the context when the fragment is detached.
				if(fragment.m0 == null) {
					throw new IllegalStateException("Can't access ViewModels from detached fragment");
				}
				// The factory is built once and cached on the fragment; later calls return the
				// same instance.
				if(fragment.L0 == null) {
					// Walk the context wrappers until the Application is found
					Context applicationContext = fragment.R().getApplicationContext();
					// Unwraps until an Application turns up or the chain ends. A null application
					// only logs at debug level and still builds the factory.
					while(true) {
						if(!(applicationContext instanceof ContextWrapper)) {
							application = null;
							break;
						}
						if(applicationContext instanceof Application) {
							application = (Application)applicationContext;
							break;
						}
						applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
					}
					if(application == null && p2.k0_2.H(3)) {
						baseContext = fragment.R().getApplicationContext();
						Log.d("FragmentManager", "Could not find Application instance from Context " + baseContext + ", you will need CreationExtras to use AndroidViewModel with the default ViewModelProvider.Factory");
					}
					fragment.L0 = new SavedStateViewModelFactory(application, fragment, fragment.f_3);
				}
				return fragment.L0;
			default:
				k4.p_2 workManager = (k4.p_2)owner;
				workDatabase = workManager.c;
				yc.i_2.d(workDatabase, "workManagerImpl.workDatabase");
				n0.m_2 task = new n0.m_2(9, workDatabase, workManager);
				workDatabase.u(new androidx.lifecycle.t0_2(task, 11));
				k4.h_2.b(workManager.b, workDatabase, workManager.e);
				return jc.m_2.a;
		}
	}

	/**
	 * Wraps a no-argument function as kind 7, which calls it and discards its result.
	 */
	public ViewModelProviderLambda(xc.a_2 function) {
		super(0);
		this.kind = 7;
		this.owner = (yc.j)function;
	}
}

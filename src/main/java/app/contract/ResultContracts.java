package app.contract;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import d6.c_2;

import fragment.ActivityResult;
import fragment.IntentSenderRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jc.Pair;

import kc.ArraysKt;
import kc.CollectionsKt__IterablesKt;
import kc.EmptyMap;
import kc.MapsKt;

import p2.FragmentManager;

import w7.a_2;

import yc.Intrinsics;

/**
 * One contract per type: 0 picks content and returns a Uri, 1 requests permissions, 2 and 3 return
 * an ActivityResult. Other values launch an IntentSenderRequest and move its activity options
 * bundle.
 */
public final class ResultContracts extends a_2 {
    public final int type;

    public ResultContracts(int type) {
        super();
        this.type = type;
    }

    @Override
    public final Object C(int resultCode, Intent intent) {
        switch (this.type) {
            case 0:
                // -1 is Activity.RESULT_OK. Any other code yields null even when the intent
                // carries data.
                if (!(resultCode == -1)) {
                    intent = null;
                }
                if (intent == null) {
                    return null;
                }
                return intent.getData();
            case 1:
                if (resultCode == -1 && intent != null) {
                    String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    // Missing extras, as when the request is cancelled, yield an empty map instead
                    // of null.
                    if (intArrayExtra == null || stringArrayExtra == null) {
                        return EmptyMap.a;
                    }
                    ArrayList arrayList = new ArrayList(intArrayExtra.length);
                    for (int grantResult : intArrayExtra) {
                        // 0 is PackageManager.PERMISSION_GRANTED. Every other value counts as
                        // denied.
                        arrayList.add(Boolean.valueOf(grantResult == 0));
                    }
                    // Pair each requested permission with whether it was granted
                    ArrayList permissions = ArraysKt.F(stringArrayExtra);
                    Iterator permissionIterator = permissions.iterator();
                    Iterator grantIterator = arrayList.iterator();
                    // Pairing stops at the shorter list, so extra entries in either array are
                    // dropped.
                    ArrayList arrayList2 = new ArrayList(Math.min(CollectionsKt__IterablesKt.J(permissions), CollectionsKt__IterablesKt.J(arrayList)));
                    while (permissionIterator.hasNext() && grantIterator.hasNext()) {
                        Object permission = permissionIterator.next();
                        Object granted = grantIterator.next();
                        Pair pair = new Pair(permission, granted);
                        arrayList2.add(pair);
                    }
                    return MapsKt.V(arrayList2);
                }
                return EmptyMap.a;
            case 2:
                return new ActivityResult(resultCode, intent);
            case 3:
                return new ActivityResult(resultCode, intent);
        }
        return new ActivityResult(resultCode, intent);
    }

    @Override
    public final Intent j(Context context, Object obj) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                Intrinsics.e(str, "input");
                // The input is used as the MIME type filter, and only openable content is offered.
                Intent contentIntent = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType(str);
                Intrinsics.d(contentIntent, "Intent(Intent.ACTION_GET\u2026          .setType(input)");
                return contentIntent;
            case 1:
                String[] strArr = (String[]) obj;
                Intrinsics.e(strArr, "input");
                Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
                Intrinsics.d(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
                return putExtra;
            case 2:
                Intent intent = (Intent) obj;
                Intrinsics.e(intent, "input");
                return intent;
            case 3:
                IntentSenderRequest intentSenderRequest = (IntentSenderRequest) obj;
                Intrinsics.e(intentSenderRequest, "input");
                Intent putExtra2 = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", intentSenderRequest);
                Intrinsics.d(putExtra2, "Intent(ACTION_INTENT_SEN\u2026NT_SENDER_REQUEST, input)");
                return putExtra2;
        }
        // For an unlisted type, obj must be an IntentSenderRequest, or the cast throws
        // ClassCastException.
        IntentSenderRequest request = (IntentSenderRequest) obj;
        Intent intent2 = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
        Intent intent3 = request.b;
        if (intent3 != null) {
            Bundle bundleExtra = intent3.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
            if (bundleExtra != null) {
                // Move the activity options bundle from the fill-in intent to the launch intent
                intent2.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra);
                // The bundle is removed from the fill-in intent so it reaches the launch only
                // through the outer intent.
                intent3.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");

                // When this flag is set, the request is rebuilt without a fill-in intent. The
                // sender and the other two fields are kept.
                if (intent3.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                    IntentSender intentSender = request.a;
                    Intrinsics.e(intentSender, "intentSender");
                    request = new IntentSenderRequest(intentSender, null, request.c, request.d);
                }
            }
        }
        intent2.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
        // 2 is Log.VERBOSE, so the intent is logged only at verbose level.
        if (FragmentManager.H(2)) {
            Log.v("FragmentManager", "CreateIntent created the following intent: " + intent2);
        }
        return intent2;
    }

    @Override
    public c_2 q(Context context, Object obj) {
        switch (this.type) {
            case 0:
                // Content picking never short-circuits and always launches.
                Intrinsics.e((String) obj, "input");
                return null;
            case 1:
                String[] strArr = (String[]) obj;
                Intrinsics.e(strArr, "input");
                // An empty permission array returns an empty map immediately, with no request.
                if (!(strArr.length == 0)) {
                    for (String str : strArr) {
                        if (m1.b_2.checkSelfPermission(context, str) != 0) {
                            // A single permission that is not granted forces the full request.
                            return null;
                        }
                    }
                    int capacity = MapsKt.R(strArr.length);
                    if (capacity < 16) {
                        // The map's initial capacity is never below 16.
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    for (String str2 : strArr) {
                        Boolean bool = Boolean.TRUE;
                        linkedHashMap.put(str2, bool);
                    }
                    return new c_2((Map) linkedHashMap);
                }
                return new c_2(EmptyMap.a);
        }
        return super.q(context, obj);
    }
}

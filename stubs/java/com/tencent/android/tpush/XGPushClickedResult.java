// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushClickedResult): only a callback
// parameter type; no push service ever sends one.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}

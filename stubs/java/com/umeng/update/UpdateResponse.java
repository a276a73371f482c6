// Stand-in for the Umeng update SDK (com.umeng.update.UpdateResponse): only a callback parameter
// type; the stand-in never makes one.
package com.umeng.update;

public class UpdateResponse {
}

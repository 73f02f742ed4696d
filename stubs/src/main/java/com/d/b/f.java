/* Stand-in for the runtime-permission library (AndPermission 1.x) that the app ships obfuscated as com.d.b: its result listener, a() on grant, b() on denial. */
package com.d.b;

import java.util.List;

public interface f {
    void a(int requestCode, List<String> grantPermissions);

    void b(int requestCode, List<String> deniedPermissions);
}

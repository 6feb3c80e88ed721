// Stand-in for Matisse (not served by any registry here): the system's picker draws its own
// thumbnails, so this engine has nothing to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}

// Stand-in for Matisse (com.zhihu.matisse) GlideEngine: the Glide image engine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}

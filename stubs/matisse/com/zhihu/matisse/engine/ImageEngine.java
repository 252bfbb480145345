// Stand-in for Matisse (com.zhihu.matisse) ImageEngine: the loader the picker shows thumbnails with (the picker here
// is the system's, which shows its own).
package com.zhihu.matisse.engine;

public interface ImageEngine {
}

package io.legado.app.help.http;

/**
 * The companion of ObsoleteUrlFactory$UnexpectedException; it holds nothing of its own.
 */
public final class ObsoleteUrlFactory$UnexpectedException$Companion {
}

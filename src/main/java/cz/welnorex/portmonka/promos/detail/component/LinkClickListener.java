/*
 * Click handler for an AnnotatedString. Given the clicked character offset, it looks for
 * annotations tagged "Link" at that offset; if one exists, it passes the captured url, not the
 * annotation's own value, to onLinkClick.
 */
package cz.welnorex.portmonka.promos.detail.component;

import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Opens the url when the clicked offset carries a "Link" annotation.
public final class LinkClickListener implements Function1 {
    public final AnnotatedString text;
    public final Function1 onLinkClick;
    public final String url;

    public LinkClickListener(AnnotatedString text, Function1 onLinkClick, String url) {
        this.text = text;
        this.onLinkClick = onLinkClick;
        this.url = url;
    }

    @Override
    public final Object invoke(Object obj) {
        int offset = (Integer) obj;
        // A range from offset to offset matches annotations covering that single character, so a
        // click outside every such range does nothing.
        if (kotlin.collections.CollectionsKt.firstOrNull(this.text.getStringAnnotations("Link", offset, offset)) != null) {
            this.onLinkClick.invoke(this.url);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Defers one of four operations, chosen by kind, until it is invoked as a no-argument function:
 * deleting a card preview, deleting country user promotions, calling a stored callback, or
 * building an l7.A_2 from enum constants. What key and values hold depends on kind.
 */
package cz.welnorex.portmonka.data.card;

import kotlin.jvm.functions.Function1;

import cz.welnorex.portmonka.data.promo.PromotionRepositoryImpl;


public final class CardFunctionAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object key;
    public final Object values;

    /**
     * This constructor always sets kind 3, pairing the l7.B_2 value with the serial string that
     * the default branch uses.
     */
    public CardFunctionAction(l7.B_2 values, String serial) {
        kind = 3;
        this.values = values;
        this.key = serial;
    }

    public CardFunctionAction(int kind, Object key, Object values) {
        this.kind = kind;
        this.key = key;
        this.values = values;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For kinds 0 and 1, key is a String and values is the repository that the static
                // helper works on.
                return CardRepositoryImpl.deleteCardPreview((String) this.key, (CardRepositoryImpl) this.values);
            case 1:
                return PromotionRepositoryImpl.deleteCountryUserPromotions((String) this.key, (PromotionRepositoryImpl) this.values);
            case 2:
                ((Function1) this.key).invoke((n4.a_2) this.values);
                return kotlin.Unit.INSTANCE;
            // Reached by kind 3 and by any kind above 2. getClass throws NullPointerException if
            // values is null. An l7.A_2 is then sized to the enum array, and each constant's name
            // is passed with false, so three constants give size 3 and three calls.
            default:
                l7.B_2 enumValues = (l7.B_2) this.values;
                enumValues.getClass();
                Enum[] enums = enumValues.a;
                l7.o0_2 enumDataSchema = new l7.A_2((String) this.key, enums.length);
                for (Enum e : enums) {
                    enumDataSchema.j(e.name(), false);
                }
                return enumDataSchema;
        }
    }
}

/*
 * A value descriptor that yields its value expression; its substitute returns a ValueArgument
 * rather than another ValueProvider.
 */
package app.descriptors;

import app.templates.ValueArgument;
import app.types.TypeSubstitutor;
import app.values.ValueExpression;

public interface ValueProvider extends ValueDescriptor {
    ValueExpression getValue();

    ValueArgument substitute(TypeSubstitutor substitutor);
}

/*
 * Callable with three paths chosen by kind. Kind 0 hands a WebViewPageBoundaryInterface target to
 * WebNavigationClientAdapter.b. Kind 1 passes an IdGenerator to IdGenerator.b. Any other kind
 * returns PassRepository.getGeneralUuid for a PassRepository target. Its call declares no checked
 * exception, so it can be called without a throws clause.
 */
package androidx.webkit.internal;

import androidx.work.impl.utils.IdGenerator;

import cz.welnorex.portmonka.passes.persistence.PassRepository;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebViewPageBoundaryInterface;

public final class m implements Callable {
    public final int kind;
    public final Object target;

    public m(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return WebNavigationClientAdapter.b((WebViewPageBoundaryInterface) this.target);
            case 1:
                return IdGenerator.b((IdGenerator) this.target);
            default:
                PassRepository repository = (PassRepository) this.target;
                return PassRepository.getGeneralUuid(repository);
        }
    }
}

package registry

/** Made from its Builder; ServiceFactory, its only caller, makes a new one from a default Builder on each call. */
class DaoRegistry(builder: Builder) {
    class Builder
}

package app.pass.support

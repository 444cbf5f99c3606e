package cz.welnorex.portmonka.extensions

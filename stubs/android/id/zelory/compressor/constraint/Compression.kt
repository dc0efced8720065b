// Stand-in for id.zelory:compressor 3.x (constraint.Compression, constraint.Constraint): the list of
// constraints that Compressor.compress applies in order.
package id.zelory.compressor.constraint

import java.io.File

interface Constraint {
    fun isSatisfied(imageFile: File): Boolean
    fun satisfy(imageFile: File): File
}

class Compression {
    internal val constraints: MutableList<Constraint> = mutableListOf()

    fun constraint(constraint: Constraint) {
        constraints.add(constraint)
    }
}

// Stand-in for the data binding library's own mapper, which the app's mapper names as a dependency:
// it binds no layout.
package androidx.databinding.library.baseAdapters

import androidx.databinding.DataBinderMapper

class DataBinderMapperImpl : DataBinderMapper()

package recycler

import androidx.recyclerview.widget.RecyclerView

/** The list adapters' short names for RecyclerView's own holder and adapter. */
typealias ViewHolderBase = RecyclerView.ViewHolder

typealias RadioButtonAdapter = RecyclerView.Adapter<RecyclerView.ViewHolder>

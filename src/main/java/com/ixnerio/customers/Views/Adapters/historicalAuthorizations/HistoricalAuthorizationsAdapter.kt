/*
 * Shows historical authorization cases (Caso) in a RecyclerView, with text search and step-by-step
 * paging. initContext reads a JSON string from GeneralCore into response, keeps only cases in
 * three statuses, sorts them newest first and copies them into items, the list that rows are bound
 * from. Each search in getFilter rebuilds its matches from response, trims visibleCount to fit
 * them, and publishResults swaps them into items. CasoViewHolder fills one row and, when tapped,
 * hands that row's six display strings to the viewDetails function reference. initContext has to
 * run before rows appear, and attach has to run before a search can come back empty.
 */
package com.ixnerio.customers.Views.Adapters.historicalAuthorizations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.ItemIds
import app.resources.LayoutIds
import com.ixnerio.customers.Views.Fragments.historicalAuthorizations.HistoricalFragment
import com.google.gson.Gson
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.Caso
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.Casos
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.HistoricalAuthorizationsResponse
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel
import customers.ixnerio.com.core.util.GeneralCore
import kotlin.reflect.KFunction

/**
 * viewDetails is never called here; it is handed unchanged to every view holder on each bind, and
 * the holder calls it with the tapped row's strings.
 */
class HistoricalAuthorizationsAdapter(private val viewDetails: KFunction<Unit>):RecyclerView.Adapter<HistoricalAuthorizationsAdapter.CasoViewHolder>(),Filterable{


    /*******************Variables********************/

    private lateinit var historicalFragment:HistoricalFragment
    private var viewModel:Axa_ViewModel? = null
    /**
     * filtering is only read in getItemCount, and it is never set to true here, so while the case
     * list exists the count follows items.size rather than visibleCount.
     */
    private var filtering:Boolean = false

    /**************Internal variable that manages internal data *************/
    private var response:HistoricalAuthorizationsResponse? = null
    /**
     * Holds the rows that are bound on screen; initContext fills it and publishResults replaces
     * its whole content.
     */
    private val items = ArrayList<Caso>()

    /*********** Manage the items that are visible to the user************/
    private var visibleCount:Int = 4
    /**
     * Keeps the step size of the most recent loadMore call, and seeds visibleCount when a search
     * that found nothing is followed by one that finds cases.
     */
    private var pageSize:Int = 4


    override fun getItemCount(): Int {

        // Gives 0 when response, its body or its casos is missing, for example before initContext
        // or when the parse produced null.
        val casos:Casos = (response?.body?.casos ?: return 0)

        return if(casos.caso != null && !filtering){
            items.size
        }else{
            visibleCount
        }

    }

    fun getResponse():HistoricalAuthorizationsResponse? {
        return response
    }

    //Aqui se cargan las authorizaciones
    fun initContext(context:Context){

        val authorizations = GeneralCore.getHistoricalAuthorizations(context)

        response = Gson().fromJson(authorizations, HistoricalAuthorizationsResponse::class.java)



        if(response != null && response?.body != null && response?.body?.casos != null && response?.body?.casos?.caso != null){
            if(response?.body?.casos?.caso!!.isNotEmpty()){

                // removeIf prunes response's own list in place, so later searches start from the
                // pruned list as well. Its Boolean result is ignored and let always sorts. Only
                // the three exact status strings pass here, with no trimming or case folding.
                val sortedList = (response?.body?.casos?.caso)?.removeIf{
                    !it.estado.equals("En trámite") && !it.estado.equals("No aprobado") && !it.estado.equals("Aprobado")
                }?.let{
                    (response?.body?.casos?.caso)?.sortedWith(DateComparator())
                }

                // sortedWith returns a new list, so items is a separate copy that publishResults
                // can clear without touching response.
                items.addAll(sortedList as List<Caso>)
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CasoViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context).inflate(LayoutIds.itemHistoricalAuthorization,parent,false)

        return CasoViewHolder(layoutInflater,parent.context)
    }



    /**
     * Grows visibleCount by load, capped at items.size, and reports whether everything is now
     * shown. Example with 10 items: visibleCount 4 plus 4 gives 8 and returns false; the next call
     * gives 12, which is capped to 10 and returns true.
     */
    fun loadMore(load: Int):Boolean {

        visibleCount += load

        if(visibleCount > items.size){
            visibleCount = items.size
        }

        pageSize = load

        notifyDataSetChanged()

       return  visibleCount == items.size

    }

    /**
     * performFiltering calls historicalFragment when nothing matches, and that lateinit field
     * throws if this method has not run first.
     */
    fun attach(historicalFragment: HistoricalFragment, model:Axa_ViewModel){
        this.historicalFragment = historicalFragment
        viewModel = model
    }

    override fun getFilter(): Filter {

        return object:Filter(){
            /**
             * android.widget.Filter runs this on a worker thread. A null constraint becomes the
             * text "null" through Kotlin's Any?.toString, so it goes down the search branch.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                val strSearch = constraint.toString()
                var filteredList:List<Caso>? = null
                val filterResult = FilterResults()

                // The filter builds its result from the full response each time, so results never
                // narrow from a previous search.
                val found = ArrayList<Caso>()

                if(strSearch.isEmpty()){

                    // This status check trims and ignores case, so it keeps values such as "
                    // aprobado" that initContext's exact comparison would drop.
                    filteredList = (response?.body?.casos?.caso)!!
                        .removeIf{
                            !it.estado.trim().equals("En trámite",true) && !it.estado.trim().equals("No aprobado",true) && !it.estado.trim().equals("Aprobado",true)
                        }
                        .let{
                            (response?.body?.casos?.caso)!!.sortedWith(FilteredDateComparator())
                        }

                    found.addAll(filteredList)

                }else{

                    filteredList = (response?.body?.casos?.caso)!!
                        .removeIf{
                            !it.estado.trim().equals("En trámite",true) && !it.estado.trim().equals("No aprobado",true) && !it.estado.trim().equals("Aprobado",true)
                        }
                        .let{
                            (response?.body?.casos?.caso)!!.sortedWith(FilteredDateSortComparator())
                        }

                    // A case matches when its number, its status or its long-form date label
                    // contains the search text, ignoring case. For example, "aprob" matches both
                    // "Aprobado" and "No aprobado".
                    filteredList.forEach{ model ->

                        val dateSolicitudLabel = GeneralCore.formatDateWeed("yyyy-MM-dd","EEEE dd MMMM yyyy",model.fechaSolicitud)
                        val dateSolicitudLabelCapitalized = GeneralCore.capitalizeFirstLetterEachString(dateSolicitudLabel)

                        if(model.numeroCaso.contains(strSearch,true)
                            || model.estado.contains(strSearch,true)
                            || dateSolicitudLabelCapitalized.contains(strSearch,true)){

                            found.add(model)
                        }
                    }
                }

                // Shrinks the visible window to the match count. With visibleCount 8 and 3
                // matches, it becomes 3, and with no matches it becomes 0.
                if(found.size < visibleCount){
                    visibleCount = found.size
                }

                if(found.isEmpty()){
                    historicalFragment.showInfoDialog()
                    //Notificar mediante el fragmento que no se tienen datos que mostrar
                }

                // Reopens the window after a search that found nothing. Example: visibleCount 0,
                // pageSize 4 and 7 matches give 4; with 2 matches it gives 2.
                if(visibleCount == 0 && found.isNotEmpty()){
                    visibleCount = if(found.size > pageSize){
                        pageSize
                    }else{
                        found.size
                    }
                }

                filterResult.values = found
                filterResult.count = found.size

                return  filterResult
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // items is replaced here, on the UI thread that binds the rows.
                items.clear()
                // The cast expects the ArrayList built by performFiltering. Because items is
                // cleared and refilled rather than reassigned, the adapter keeps the same list
                // instance.
                items.addAll(results?.values as List<Caso>)
                notifyDataSetChanged()
            }

        }

    }

    override fun onBindViewHolder(holder: CasoViewHolder, position: Int) {
        // Passes the whole list, and the holder finds the element for this position itself.
        holder.bind(position,items,viewDetails)
    }



    class CasoViewHolder(view: View, private val context:Context):RecyclerView.ViewHolder(view),View.OnClickListener{

        private lateinit var viewDetails:(ArrayList<String>) -> Unit

        private val dateText:TextView = view.findViewById(ItemIds.historicalDate)
        private val timeText:TextView = view.findViewById(ItemIds.historicalTime)
        private val caseNumberText:TextView = view.findViewById(ItemIds.historicalCaseNumber)
        private val planText:TextView = view.findViewById(ItemIds.historicalPlan)
        private val statusBadge:TextView = view.findViewById(ItemIds.historicalStatusBadge)
        private val statusText:TextView = view.findViewById(ItemIds.historicalStatus)
        private val container:LinearLayout = view.findViewById(ItemIds.historicalItemContainer)
        private val idText:TextView = view.findViewById(ItemIds.historicalId)

        init {
            container.setOnClickListener(this)
        }

        /**
         * Walks the list until index equals i and fills the views from that element only. If i is
         * past the end of the list, nothing is written and the recycled views keep their old text.
         */
        fun bind(i:Int,filterList: List<Caso>, _viewDetails:KFunction<Unit>){

            // The cast needs the referenced function to take exactly one ArrayList<String>
            // argument, because onClick calls it that way.
            viewDetails = _viewDetails as (ArrayList<String>) -> Unit

            for((index,element) in filterList.withIndex()){

                if(index == i){

                    // The semicolon stands in for " de" (the pattern's own space follows it), so
                    // the letters d and e never reach the date pattern.
                    val date = GeneralCore.capitalizeFirstLetterEachString(  GeneralCore.formatDateWeed("yyyy-MM-dd","EEEE, d; MMM. yyyy",element.fechaSolicitud.split("T")[0]))
                    dateText.text = date.replace(";"," de")

                    // fechaSolicitud must contain a T followed by at least five characters, or the
                    // index or substring call throws. For example, "T14:30:00" yields "14:30"
                    // before conversion.
                    timeText.text = GeneralCore.hourMinuteHoraryFormatConverter( element.fechaSolicitud.split("T")[1].substring(0,5))

                    caseNumberText.text = element.numeroCaso

                    // When the case has no plan name, the row shows "--", and that same text is
                    // what onClick passes on.
                    planText.text = element.autorizacionMedica.nombredelPlan ?: "--"

                    idText.text = element.id

                    // Only these three exact strings set the badge tint and the status text. Any
                    // other value leaves both as they were from an earlier bind.
                    when(element.estado){

                        "Aprobado" -> {
                            statusBadge.backgroundTintList =  ContextCompat.getColorStateList(context,DrawableIds.colorApproved)
                            statusText.setTextColor(ContextCompat.getColorStateList(context,DrawableIds.colorApproved))
                            statusText.text = element.estado
                        }

                        "En trámite" -> {
                            statusBadge.backgroundTintList =  ContextCompat.getColorStateList(context,DrawableIds.colorInProcess)
                            statusText.setTextColor(ContextCompat.getColorStateList(context,DrawableIds.colorInProcess))
                            statusText.text = element.estado
                        }

                        "No aprobado" -> {
                            statusBadge.backgroundTintList =  ContextCompat.getColorStateList(context,DrawableIds.colorNotApproved)
                            statusText.setTextColor(ContextCompat.getColorStateList(context,DrawableIds.colorNotApproved))
                            statusText.text = element.estado
                        }

                    }

                }

            }

        }

        /**
         * Sends the row's shown text in a fixed order (date, time, case number, plan, status, id),
         * so the receiver reads each value by its position.
         */
        override fun onClick(view: View?) {
            val list = ArrayList<String>()

            list.add(dateText.text.toString()) //Date
            list.add(timeText.text.toString()) //Time
            list.add(caseNumberText.text.toString()) //Case number
            list.add(planText.text.toString()) //Plan
            list.add(statusText.text.toString()) //Status
            list.add(idText.text.toString()) //Id

            viewDetails(list)
        }

    }

}

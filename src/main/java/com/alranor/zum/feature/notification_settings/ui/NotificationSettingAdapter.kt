/*
 * Lists notification settings as rows with a label, a description and a switch, and reports taps
 * through the onClick lambda without changing any model itself. ListAdapter diffs each submitted
 * list with SettingDiffCallback, and each row is bound from its SettingModel.
 */
package com.alranor.zum.feature.notification_settings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alranor.zum.data.model.notification.SettingModel
import com.alranor.zum.databinding.PreferenceRowBinding

class NotificationSettingAdapter(private val onClick: (status: SettingModel) -> Unit) :
    ListAdapter<SettingModel, NotificationSettingAdapter.SettingViewHolder>(SettingDiffCallback()) {

    inner class SettingViewHolder(private val binding: PreferenceRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(settingModel: SettingModel) {
            binding.valueText.text = settingModel.lable
            binding.titleText.text = settingModel.description
            // The switch is on only when status() returns 1; any other value shows it off.
            binding.toggleSwitch.isChecked = settingModel.status() == 1

            // This is a click listener, not a checked-change listener, so setting isChecked above
            // during binding does not fire onClick; the row's model is passed on as it was bound.
            binding.toggleSwitch.setOnClickListener { onToggleClicked(settingModel, it) }
        }

        private fun onToggleClicked(model: SettingModel, view: View) {
            onClick(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val binding = PreferenceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Items match only when the whole objects are equal; DiffUtil checks contents only for matched
     * pairs, and compares just lable.
     */
    private class SettingDiffCallback : DiffUtil.ItemCallback<SettingModel>() {
        override fun areItemsTheSame(oldItem: SettingModel, newItem: SettingModel): Boolean = areModelsEqual(oldItem, newItem)
        override fun areContentsTheSame(oldItem: SettingModel, newItem: SettingModel): Boolean = haveSameLabel(oldItem, newItem)

        private fun areModelsEqual(oldItem: SettingModel, newItem: SettingModel): Boolean = oldItem == newItem

        private fun haveSameLabel(oldItem: SettingModel, newItem: SettingModel): Boolean = oldItem.lable == newItem.lable
    }
}

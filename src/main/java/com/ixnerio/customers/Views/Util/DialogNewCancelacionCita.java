/*
 * Asks the user to confirm rescheduling or cancelling an appointment and reports the choice to the
 * host activity. newInstance packs the entry, appointment, beneficiary and active-appointment flag
 * into the fragment arguments, onCreate unpacks them into fields, and onViewCreated picks the
 * message and routes all three clickable views to onClick. onAttach requires the host to implement
 * NewCancelacionDialogListener; onClick then calls onReschedule or onCancelAppointment with the
 * stored objects and dismisses. Taps closer than one second apart are dropped, and back press or
 * outside touches do not close the dialog.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Appointment;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;

import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry;

public class DialogNewCancelacionCita extends DialogFragment implements View.OnClickListener {

    private Button continueButton;
    private Button declineButton;
    private ImageView closeIcon;
    private TextView messageView;
    /**
     * Chooses the message: true warns that the current appointment is cancelled when rescheduling,
     * false asks for confirmation of the cancellation.
     */
    private boolean hasActiveAppointment;
    /**
     * The host activity, set in onAttach; it receives the user's choice.
     */
    private NewCancelacionDialogListener listener;
    private Entry entry;
    private Beneficiaries beneficiary;
    private Appointment appointment;

    // Variable para almacenar el tiempo del último clic
    private long lastClickTime = 0;

    /**
     * Everything travels in the arguments Bundle so the values survive the system recreating the
     * fragment; putSerializable requires Entry, Appointment and Beneficiaries to be Serializable.
     */
    public static DialogNewCancelacionCita newInstance(Entry entry, Appointment appointment, boolean hasActiveAppointment, Beneficiaries beneficiary) {
        DialogNewCancelacionCita fragment = new DialogNewCancelacionCita();
        Bundle args = new Bundle();
        args.putSerializable("entry_data", entry);
        args.putBoolean("validador_data", hasActiveAppointment);
        args.putSerializable("beneficiary_data", beneficiary);
        args.putSerializable("appointment_data", appointment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement the listener or attaching throws ClassCastException; a
        // parent fragment is not considered.
        if (context instanceof NewCancelacionDialogListener) {
            listener = (NewCancelacionDialogListener) context;
        } else {
            throw new ClassCastException(context.toString() + " debe implementar NewCancelacionDialogListener");
        }
    }

    @Override
    public void onClick(View view) {
        // elapsedRealtime is monotonic, so the throttle is unaffected by wall-clock changes.
        long currentTime = SystemClock.elapsedRealtime();
        // Example: a tap at 5400 ms after one at 4800 ms gives 600, below 1000, and is ignored; a
        // tap at 5900 ms gives 1100 and proceeds, becoming the new reference.
        long delay = 1000; // 1 segundo de retraso

        // Verifica si el tiempo desde el último clic es menor al delay
        if (currentTime - lastClickTime < delay) {
            return; // Ignora el clic si ocurre muy rápido
        }

        // Actualiza el tiempo del último clic
        lastClickTime = currentTime;

        // continueButton means reschedule; the listener is called before dismiss with the objects
        // read from the arguments.
        if (view.getId() == ItemIds.continueButton) {

            if (listener != null) {
                listener.onReschedule(entry, appointment, beneficiary);
            }
            dismiss();

        } else if (view.getId() == ItemIds.declineButton) {

            // declineButton reports a cancellation through the listener, then closes the dialog.
            if (listener != null) {
                listener.onCancelAppointment(entry, appointment, beneficiary);
            }
            dismiss();

        } else if (view.getId() == ItemIds.closeIcon ) {

            // The close icon only dismisses; the listener is not told.
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields stay null and false, and the listener is later called with
        // nulls.
        if (getArguments() != null) {
            this.entry = (Entry) getArguments().getSerializable("entry_data");
            this.hasActiveAppointment = getArguments().getBoolean("validador_data");
            this.entry = (Entry) getArguments().getSerializable("entry_data");
            this.beneficiary = (Beneficiaries) getArguments().getSerializable("beneficiary_data");
            this.appointment = (Appointment) getArguments().getSerializable("appointment_data");
        }
        // Back press and outside touches no longer dismiss, so one of the three views must be used
        // to close the dialog.
        setCancelable(false);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to happen before any content is set on the window, which is why it is
        // done right after the dialog is built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // Ocultar el título
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(LayoutIds.dialogNewCancelacionCita, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 90 percent of screen width, e.g. 972 px on a 1080 px display; the transparent
            // background leaves only the inflated layout visible.
            int width = (int)(getResources().getDisplayMetrics().widthPixels * 0.90);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inicializar vistas
        continueButton = view.findViewById(ItemIds.continueButton);
        declineButton = view.findViewById(ItemIds.declineButton);
        closeIcon = view.findViewById(ItemIds.closeIcon);
        messageView = view.findViewById(ItemIds.cancelMessage);

        // Personalizar el mensaje según el estado de la cita
        if (hasActiveAppointment) {
            messageView.setText("Ten en cuenta que la cita que está vigente actualmente será cancelada si decides reprogramarla. ¿Quieres continuar?");
        } else {
            messageView.setText("¿Estás seguro de que deseas cancelar tu cita? Si lo prefieres, puedes reagendar para otro día y horario disponible.");
        }

        // Configurar acciones de botones
        continueButton.setOnClickListener(this);
        // All three views share this fragment as their click listener, and onClick tells them
        // apart by view id.
        declineButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    /**
     * Implemented by the host activity; both callbacks receive the same entry, appointment and
     * beneficiary read from the arguments.
     */
    public interface NewCancelacionDialogListener {
        void onReschedule(Entry entry, Appointment appointment, Beneficiaries beneficiary);
        void onCancelAppointment(Entry entry, Appointment appointment, Beneficiaries beneficiary);
    }

}

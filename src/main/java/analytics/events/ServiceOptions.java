/*
 * Builds fixed lists of check-box cards and menu entries, and translates one set of order numbers
 * into another. Each builder creates new CustomCheckBox or OpcionMenu objects on every call and
 * fills their public fields with colour, drawable and size values. It reads each visible text
 * through the supplied Context's resources and returns the objects in a raw ArrayList, in the
 * order they were added. No state is kept between calls, so callers own each returned list and the
 * objects in it. remapOrder is independent of the builders and is a pure lookup with no side
 * effects.
 */
package analytics.events;

import android.content.Context;
import android.view.Gravity;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.util.CustomCheckBox;
import customers.ixnerio.com.core.util.OpcionMenu;

import java.util.ArrayList;

import resources.StringIds;

/**
 * Holds only static members, and being abstract it is not meant to be instantiated; every method
 * is called on the class itself.
 */
public abstract class ServiceOptions {

    /**
     * Maps an incoming order number to another one through a fixed table: 1→1, 2→2, 4→3, 6→5, 7→9,
     * 8→4. The result is not always smaller or equal; for example, 7 becomes 9.
     */
    public static Integer remapOrder(Integer order) {
        // Switching on an Integer unboxes it, so a null argument throws NullPointerException
        // before any case is checked.
        switch (order) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 3;
            case 6:
                return 5;
            case 7:
                return 9;

            case 8:
                return 4;
            // Every value outside the table, such as 3, 5, 0 or a negative number, falls through
            // to 1. This makes it the same as passing 1, so callers cannot tell an unknown input
            // from a real 1 by the result.
            default:
                return 1;
        }
    }

    /**
     * Returns two label-only cards, yes then no, with orden 1 and 2. The list is raw, so callers
     * must cast each element to CustomCheckBox.
     */
    public static ArrayList  buildYesNoCheckBoxes(Context context){

        ArrayList menuOptionsArrayList = new ArrayList();

        CustomCheckBox customCheckBox;
        customCheckBox = new CustomCheckBox();
        // idCheck is the string callers can use to tell the cards apart. The label text is
        // localized, so it varies by language and is not a reliable key.
        customCheckBox.idCheck = "CHECK_SI";
        customCheckBox.orden = 1;
        customCheckBox.colorIconoActive = R.color.White;
        customCheckBox.colorIconoInactive = R.color.AzulIndigo;
        customCheckBox.sizeIcono = 50;
        // The check mark and the icon are both hidden, which is why no textoIcono is set for
        // either card. Only the label shows, centred in a 120-wide card.
        customCheckBox.checkVisible = false;
        customCheckBox.labelVisible = true;
        customCheckBox.iconVisible = false;
        customCheckBox.alignCard = Gravity.CENTER;
        customCheckBox.widthCard = 120;
        customCheckBox.colorTextoActive = R.color.White;
        customCheckBox.colorTextoInactive = R.color.colorPrimary;
        // getString throws Resources.NotFoundException if the StringIds entry does not resolve.
        // Because it reads through the Context, that Context must be non-null.
        customCheckBox.textoCheck = context.getResources().getString(StringIds.yesLabel);
        customCheckBox.sizeTextoCheck = 16;
        customCheckBox.backgroundCardActive = R.drawable.background_all_borders_azul_axa;
        customCheckBox.backgroundCardInactive = R.drawable.background_all_borders_white_azul_axa;
        menuOptionsArrayList.add(customCheckBox);

        // Reassigns the same local to a brand-new object rather than modifying the first one. The
        // yes card already added to the list is therefore left unchanged. The fields are the same
        // as the yes card's except for the id, the orden and the text.
        customCheckBox = new CustomCheckBox();
        customCheckBox.idCheck = "CHECK_NO";
        customCheckBox.orden = 2;
        customCheckBox.colorIconoActive = R.color.White;
        customCheckBox.colorIconoInactive = R.color.AzulIndigo;
        customCheckBox.sizeIcono = 50;
        customCheckBox.checkVisible = false;
        customCheckBox.labelVisible = true;
        customCheckBox.iconVisible = false;
        customCheckBox.colorTextoActive = R.color.White;
        customCheckBox.colorTextoInactive = R.color.colorPrimary;
        customCheckBox.textoCheck = context.getResources().getString(StringIds.noLabel);
        customCheckBox.sizeTextoCheck = 16;
        customCheckBox.backgroundCardActive = R.drawable.background_all_borders_azul_axa;
        customCheckBox.backgroundCardInactive = R.drawable.background_all_borders_white_azul_axa;
        customCheckBox.alignCard = Gravity.CENTER;
        customCheckBox.widthCard = 120;
        menuOptionsArrayList.add(customCheckBox);
        return menuOptionsArrayList;
    }

    /**
     * Returns two assistance cards, lawyer then crane, with orden 1 and 2. Unlike the yes/no
     * cards, each one shows an icon glyph, a label and a check mark.
     */
    public static ArrayList  buildAssistanceCheckBoxes(Context context){

        ArrayList menuOptionsArrayList = new ArrayList();

        CustomCheckBox customCheckBox;
        customCheckBox = new CustomCheckBox();
        customCheckBox.idCheck = "CHECK_ABOGADO";
        customCheckBox.orden = 1;
        // The icon is a string resource rather than a drawable, and the card renders it as text.
        // For this reason, sizeIcono is a text size applied to that glyph.
        customCheckBox.textoIcono = context.getResources().getString(R.string.icon_lawyer);
        customCheckBox.colorIconoActive = R.color.White;
        customCheckBox.colorIconoInactive = R.color.AzulIndigo;
        customCheckBox.sizeIcono = 50;
        customCheckBox.checkVisible = true;
        customCheckBox.labelVisible = true;
        customCheckBox.iconVisible = true;
        customCheckBox.colorTextoActive = R.color.White;
        customCheckBox.colorTextoInactive = R.color.AzulIndigo;
        customCheckBox.textoCheck = context.getResources().getString(StringIds.lawyerLabel);
        customCheckBox.sizeTextoCheck = 16;
        customCheckBox.backgroundCardActive = R.drawable.background_all_borders_indigo_white_rounded;
        customCheckBox.backgroundCardInactive = R.drawable.background_all_borders_white_indigo_rounded;
        // These cards are left-aligned and 200 wide, compared with 120 and centred for the yes/no
        // pair. Their rounded indigo/white backgrounds swap between the active and inactive
        // states.
        customCheckBox.alignCard = Gravity.LEFT;
        customCheckBox.widthCard = 200;
        menuOptionsArrayList.add(customCheckBox);

        customCheckBox = new CustomCheckBox();
        customCheckBox.idCheck = "CHECK_GRUA";
        customCheckBox.orden = 2;
        customCheckBox.textoIcono = context.getResources().getString(R.string.icon_crane);
        customCheckBox.colorIconoActive = R.color.White;
        customCheckBox.colorIconoInactive = R.color.AzulIndigo;
        customCheckBox.sizeIcono = 50;
        customCheckBox.checkVisible = true;
        customCheckBox.labelVisible = true;
        customCheckBox.iconVisible = true;
        customCheckBox.colorTextoActive = R.color.White;
        customCheckBox.colorTextoInactive = R.color.AzulIndigo;
        customCheckBox.textoCheck = context.getResources().getString(StringIds.craneLabel);
        customCheckBox.sizeTextoCheck = 16;
        customCheckBox.backgroundCardActive = R.drawable.background_all_borders_indigo_white_rounded;
        customCheckBox.backgroundCardInactive = R.drawable.background_all_borders_white_indigo_rounded;
        customCheckBox.alignCard = Gravity.LEFT;
        customCheckBox.widthCard = 200;
        menuOptionsArrayList.add(customCheckBox);

        return menuOptionsArrayList;
    }

    /**
     * Returns four vehicle damage cards in this order: battery, tires, fuel, other. Each card
     * shows an icon and a label but no check mark, and each is 220 wide. The list position does
     * not follow orden, because battery is added first but carries orden 3.
     */
    public static ArrayList  buildVehicleCheckBoxes(Context context){

        ArrayList menuOptionsArrayList = new ArrayList();

        CustomCheckBox customCheckBox;
        //Bateria
        customCheckBox = new CustomCheckBox();
        customCheckBox.idCheck = "CHECK_BATERIA";
        customCheckBox.orden = 3;
        customCheckBox.textoIcono = context.getResources().getString(R.string.icon_mevare_bateria);
        customCheckBox.colorIconoActive = R.color.White;
        customCheckBox.colorIconoInactive = R.color.AzulIndigo;
        customCheckBox.sizeIcono = 50;
        customCheckBox.checkVisible = false;
        customCheckBox.labelVisible = true;
        customCheckBox.iconVisible = true;
        customCheckBox.colorTextoActive = R.color.White;
        customCheckBox.colorTextoInactive = R.color.AzulIndigo;
        customCheckBox.textoCheck = context.getResources().getString(StringIds.batteryLabel);
        customCheckBox.sizeTextoCheck = 16;
        customCheckBox.backgroundCardActive = R.drawable.background_all_borders_indigo_white_rounded;
        customCheckBox.backgroundCardInactive = R.drawable.background_all_borders_white_indigo_rounded;
        customCheckBox.alignCard = Gravity.LEFT;
        customCheckBox.widthCard = 220;
        menuOptionsArrayList.add(customCheckBox);

        //Llantas
        customCheckBox = new CustomCheckBox();
        // Tires is added second but has the lowest orden, 1. Any consumer that sorts by orden will
        // therefore see a different order than a consumer that iterates the list.
        customCheckBox.idCheck = "CHECK_LLANTAS";
        customCheckBox.orden = 1;
        customCheckBox.textoIcono = context.getResources().getString(R.string.icon_mevare_llantas);
        customCheckBox.colorIconoActive = R.color.White;
        customCheckBox.colorIconoInactive = R.color.AzulIndigo;
        customCheckBox.sizeIcono = 50;
        customCheckBox.checkVisible = false;
        customCheckBox.labelVisible = true;
        customCheckBox.iconVisible = true;
        customCheckBox.colorTextoActive = R.color.White;
        customCheckBox.colorTextoInactive = R.color.AzulIndigo;
        customCheckBox.textoCheck = context.getResources().getString(StringIds.tiresLabel);
        customCheckBox.sizeTextoCheck = 16;
        customCheckBox.backgroundCardActive = R.drawable.background_all_borders_indigo_white_rounded;
        customCheckBox.backgroundCardInactive = R.drawable.background_all_borders_white_indigo_rounded;
        customCheckBox.alignCard = Gravity.LEFT;
        customCheckBox.widthCard = 220;
        menuOptionsArrayList.add(customCheckBox);

        //Combustible
        customCheckBox = new CustomCheckBox();
        customCheckBox.idCheck = "CHECK_COMBUSTIBLE";
        customCheckBox.orden = 2;
        customCheckBox.textoIcono = context.getResources().getString(R.string.icon_mevare_combustible);
        customCheckBox.colorIconoActive = R.color.White;
        customCheckBox.colorIconoInactive = R.color.AzulIndigo;
        customCheckBox.sizeIcono = 50;
        customCheckBox.checkVisible = false;
        customCheckBox.labelVisible = true;
        customCheckBox.iconVisible = true;
        customCheckBox.colorTextoActive = R.color.White;
        customCheckBox.colorTextoInactive = R.color.AzulIndigo;
        customCheckBox.textoCheck = context.getResources().getString(StringIds.fuelLabel);
        customCheckBox.sizeTextoCheck = 16;
        customCheckBox.backgroundCardActive = R.drawable.background_all_borders_indigo_white_rounded;
        customCheckBox.backgroundCardInactive = R.drawable.background_all_borders_white_indigo_rounded;
        customCheckBox.alignCard = Gravity.LEFT;
        customCheckBox.widthCard = 220;
        menuOptionsArrayList.add(customCheckBox);

        //Otros Daños
        customCheckBox = new CustomCheckBox();
        customCheckBox.idCheck = "CHECK_OTROS";
        customCheckBox.orden = 3;
        customCheckBox.textoIcono = context.getResources().getString(R.string.icon_mevare_otros);
        // In this card the active and inactive colours for both the icon and the text are the same
        // indigo. The selected and unselected states therefore look identical here, unlike the
        // other three cards.
        customCheckBox.colorIconoActive = R.color.AzulIndigo;
        customCheckBox.colorIconoInactive = R.color.AzulIndigo;
        customCheckBox.sizeIcono = 50;
        customCheckBox.checkVisible = false;
        customCheckBox.labelVisible = true;
        customCheckBox.iconVisible = true;
        customCheckBox.colorTextoActive = R.color.AzulIndigo;
        customCheckBox.colorTextoInactive = R.color.AzulIndigo;
        customCheckBox.textoCheck = context.getResources().getString(StringIds.otherDamageLabel);
        customCheckBox.sizeTextoCheck = 16;
        // The same white-indigo drawable is used for both states, so the background also stays
        // unchanged when the card is toggled.
        customCheckBox.backgroundCardActive = R.drawable.background_all_borders_white_indigo_rounded;
        customCheckBox.backgroundCardInactive = R.drawable.background_all_borders_white_indigo_rounded;
        customCheckBox.alignCard = Gravity.LEFT;
        customCheckBox.widthCard = 220;
        menuOptionsArrayList.add(customCheckBox);

        return menuOptionsArrayList;
    }

    /**
     * Returns four menu entries in this list order: accident, breakdown, locksmith, designated
     * driver. Their orden values are 1, 4, 2 and 3, so sorting by orden would place locksmith
     * second and breakdown last.
     */
    public static ArrayList buildMainMenuOptions(Context context){

        ArrayList mainMenuOptionsArrayList = new ArrayList();

        OpcionMenu opcionMenu;
        opcionMenu = new OpcionMenu();
        // idOpcion is the stable key for the entry, and the same four ids appear again in
        // buildMenuOptionsLargeIcons.
        opcionMenu.idOpcion = "MENU_ME_ACCIDENTE";
        opcionMenu.orden = 1;
        opcionMenu.textoIcono = context.getResources().getString(R.string.icon_me_accidente);
        opcionMenu.colorIconoSelected = R.color.colorPrimary;
        // A grey icon colour is set only in this builder. The large-icon variant never assigns
        // colorIconoGray and leaves it at whatever OpcionMenu initializes it to.
        opcionMenu.colorIconoGray = R.color.GrisPolvo;
        opcionMenu.sizeIcono = 38;
        opcionMenu.textoOpcion = context.getResources().getString(StringIds.accidentLabel);
        // The selected option text uses the same grey as the icon's grey state, while the icon's
        // selected colour is colorPrimary.
        opcionMenu.colorOpcionSelected = R.color.GrisPolvo;
        opcionMenu.sizeOpcion = 20;
        mainMenuOptionsArrayList.add(opcionMenu);

        opcionMenu = new OpcionMenu();
        opcionMenu.idOpcion = "MENU_ME_VARE";
        opcionMenu.orden = 4;
        opcionMenu.textoIcono = context.getResources().getString(R.string.icon_me_vare);
        opcionMenu.colorIconoSelected = R.color.colorPrimary;
        opcionMenu.colorIconoGray = R.color.GrisPolvo;
        opcionMenu.sizeIcono = 38;
        opcionMenu.textoOpcion = context.getResources().getString(StringIds.breakdownLabel);
        opcionMenu.colorOpcionSelected = R.color.GrisPolvo;
        opcionMenu.sizeOpcion = 20;
        mainMenuOptionsArrayList.add(opcionMenu);

        opcionMenu = new OpcionMenu();
        opcionMenu.idOpcion = "MENU_CERRAJERIA";
        opcionMenu.orden = 2;
        opcionMenu.textoIcono = context.getResources().getString(R.string.icon_cerrajeria);
        opcionMenu.colorIconoSelected = R.color.colorPrimary;
        opcionMenu.colorIconoGray = R.color.GrisPolvo;
        opcionMenu.sizeIcono = 38;
        opcionMenu.textoOpcion = context.getResources().getString(StringIds.locksmithLabel);
        opcionMenu.colorOpcionSelected = R.color.GrisPolvo;
        opcionMenu.sizeOpcion = 20;
        mainMenuOptionsArrayList.add(opcionMenu);

        opcionMenu = new OpcionMenu();
        opcionMenu.idOpcion = "MENU_CONDUCTOR_ELEGIDO";
        opcionMenu.orden = 3;
        opcionMenu.textoIcono = context.getResources().getString(R.string.icon_conductor_elegido);
        opcionMenu.colorIconoSelected = R.color.colorPrimary;
        opcionMenu.colorIconoGray = R.color.GrisPolvo;
        opcionMenu.sizeIcono = 38;
        opcionMenu.textoOpcion = context.getResources().getString(StringIds.designatedDriverLabel);
        opcionMenu.colorOpcionSelected = R.color.GrisPolvo;
        opcionMenu.sizeOpcion = 20;
        mainMenuOptionsArrayList.add(opcionMenu);

        return mainMenuOptionsArrayList;
    }
    /**
     * Returns the same four entries as buildMainMenuOptions, in the same list order, with icons at
     * 60 instead of 38. The label size stays at 20. Here orden follows the list position for the
     * first three entries: 1, 2, 3.
     */
    public static ArrayList buildMenuOptionsLargeIcons(Context context){
        OpcionMenu opcionMenu;

        ArrayList mainMenuOptionsLargeIconsArrayList = new ArrayList();

        opcionMenu = new OpcionMenu();
        opcionMenu.idOpcion = "MENU_ME_ACCIDENTE";
        opcionMenu.orden = 1;
        opcionMenu.textoIcono = context.getResources().getString(R.string.icon_me_accidente);
        opcionMenu.colorIconoSelected = R.color.colorPrimary;
        // Only the icon size grows. At 60 versus 38, the icon is about 1.6 times larger, while
        // sizeOpcion stays at 20 in both variants.
        opcionMenu.sizeIcono = 60;
        opcionMenu.textoOpcion = context.getResources().getString(StringIds.accidentLabel);
        opcionMenu.colorOpcionSelected = R.color.GrisPolvo;
        opcionMenu.sizeOpcion = 20;
        mainMenuOptionsLargeIconsArrayList.add(opcionMenu);

        opcionMenu = new OpcionMenu();
        opcionMenu.idOpcion = "MENU_ME_VARE";
        opcionMenu.orden = 2;
        opcionMenu.textoIcono = context.getResources().getString(R.string.icon_me_vare);
        opcionMenu.colorIconoSelected = R.color.colorPrimary;
        opcionMenu.sizeIcono = 60;
        opcionMenu.textoOpcion = context.getResources().getString(StringIds.breakdownLabel);
        opcionMenu.colorOpcionSelected = R.color.GrisPolvo;
        opcionMenu.sizeOpcion = 20;
        mainMenuOptionsLargeIconsArrayList.add(opcionMenu);

        opcionMenu = new OpcionMenu();
        opcionMenu.idOpcion = "MENU_CERRAJERIA";
        opcionMenu.orden = 3;
        opcionMenu.textoIcono = context.getResources().getString(R.string.icon_cerrajeria);
        opcionMenu.colorIconoSelected = R.color.colorPrimary;
        opcionMenu.sizeIcono = 60;
        opcionMenu.textoOpcion = context.getResources().getString(StringIds.locksmithLabel);
        opcionMenu.colorOpcionSelected = R.color.GrisPolvo;
        opcionMenu.sizeOpcion = 20;
        mainMenuOptionsLargeIconsArrayList.add(opcionMenu);


        // The designated-driver entry is given orden 3, the same value as the locksmith entry
        // before it. Its relative position is therefore decided by list order, not by orden.
        opcionMenu = new OpcionMenu();
        opcionMenu.idOpcion = "MENU_CONDUCTOR_ELEGIDO";
        opcionMenu.orden = 3;
        opcionMenu.textoIcono = context.getResources().getString(R.string.icon_conductor_elegido);
        opcionMenu.colorIconoSelected = R.color.colorPrimary;
        opcionMenu.sizeIcono = 60;
        opcionMenu.textoOpcion = context.getResources().getString(StringIds.designatedDriverLabel);
        opcionMenu.colorOpcionSelected = R.color.GrisPolvo;
        opcionMenu.sizeOpcion = 20;
        mainMenuOptionsLargeIconsArrayList.add(opcionMenu);

        // Each call returns a new list built from new objects, so one caller's changes do not
        // affect another caller's list.
        return mainMenuOptionsLargeIconsArrayList;
    }

}

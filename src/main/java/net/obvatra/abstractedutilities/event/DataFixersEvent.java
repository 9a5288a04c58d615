package net.obvatra.abstractedutilities.event;

import com.mojang.datafixers.DataFixerBuilder;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.util.filefix.FileFixerUpper;

/**
 * An event that is fired when {@link net.minecraft.util.datafix.DataFixers#addFixers} is invoked.
 * Lambdas of {@link DataFixersEvent} are invoked last - after the {@link DataFixerBuilder} has been filled with Vanilla's DFUs.
 *
 * <p>This event does not provide implementations of {@link com.mojang.datafixers.DataFix} by default - they must be created by the event consumer.</p>
**/
public interface DataFixersEvent {
    /**
     * Calls every listener in registration order with the same two builders, so each listener sees
     * whatever earlier listeners added to them.
     */
    Event<DataFixersEvent> AFTER = EventFactory.createArrayBacked(DataFixersEvent.class, listeners ->
            (dataUpper, fileUpper) -> {
                for (var e : listeners) {
                    e.invoke(dataUpper, fileUpper);
                }
            }
    );

    /**
     * Both builders are the ones vanilla has just filled; listeners add their own fixes to them in
     * place.
     */
    void invoke(DataFixerBuilder dataUpper, FileFixerUpper.Builder fileUpper);
}

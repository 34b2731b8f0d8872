/*
 * Turns a server setup payload into invoked SetupAction objects and sends the commands they
 * produce as analytics. processSetupData reads the "initActions" and "otherActions" arrays. It
 * moves attribute and ID actions into the init group when the SDK has those values, and drops ID
 * actions when it lacks them. Init commands arriving on the command bus with destination
 * "initSetupAction" are gathered until one per init action has come and setupReady is true; they
 * are then merged into one JSONObject and sent once. Each other action at index i gets its own
 * lasting bus subscription for "otherSetupAction" plus i, and each match is sent singly;
 * initialize creates the lists before processing, and reset clears them and disposes those
 * subscriptions.
 */
package sdk.pendo.io.network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.PendoSdk;
import sdk.pendo.io.actions.PendoCommand;
import sdk.pendo.io.actions.PendoCommandsEventBus;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import sdk.pendo.io.logging.InsertLogger;
import sdk.pendo.io.observers.LoggingObserver;
import sdk.pendo.io.observers.ObserverLogger;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class SetupManager {

    /**
     * Single shared instance, created lazily in getInstance; volatile so the assigned reference is
     * visible across threads.
     */
    private static volatile SetupManager instance;
    /**
     * Both lists are created fresh by initialize and must exist before processSetupData runs;
     * positions in each list match the action indexes in the payload because the lists start
     * empty.
     */
    private ArrayList<SetupAction> initSetupActions, otherSetupActions;
    /**
     * Per-instance flags: setupFinished is pushed true here only when the payload has no init
     * actions, and false by reset; setupReady gates the sending of the combined init commands.
     */
    private BehaviorSubject<Boolean> setupFinished, setupReady;
    /**
     * Holds only the bus subscriptions made for other actions, so reset can dispose them in one
     * call.
     */
    private final CompositeDisposable otherSetupSubscriptions = new CompositeDisposable();
    /**
     * Static, so their state is kept apart from the lifetime of any one instance.
     */
    private static BehaviorSubject<Boolean> initialized, analyticsReady;

    static {
        // BehaviorSubjects replay their latest value, so new subscribers receive false at once
        // until a setter pushes true.
        initialized = BehaviorSubject.createDefault(false);
        analyticsReady = BehaviorSubject.createDefault(false);
    }

    private SetupManager() {
        setupFinished = BehaviorSubject.createDefault(false);
        setupReady = BehaviorSubject.createDefault(false);
    }

    public static synchronized SetupManager getInstance() {
        if (instance == null) {
            instance = new SetupManager();
        }
        return instance;
    }

    /**
     * Sets analytics subject to parameter
     */
    public void setAnalyticsReady(boolean isReady) {
        analyticsReady.onNext(isReady);
    }

    /**
     * Returns analyticsReady subject
     */
    public Observable<Boolean> getAnalyticsReady() {
        return analyticsReady;
    }

    /**
     * Folds each command's first parameter into one object; when two commands carry the same
     * parameter name, the later one replaces the earlier value.
     */
    private JSONObject commandsToJson(List<PendoCommand> commands) {

        JSONObject jsonToSend = new JSONObject();

        for (PendoCommand command : commands) {
            jsonToSend = addCommandParameter(command, jsonToSend);
        }

        return jsonToSend;
    }

    /**
     * Used as the zip combiner; the flag is ignored
     */
    private JSONObject toJsonIgnoringFlag(List<PendoCommand> commands, Boolean flag) {
        return commandsToJson(commands);
    }

    /**
     * Writes the command's first parameter into jsonObject and returns that same object, or a new
     * one if null was passed; a null command or one without parameters leaves it unchanged.
     */
    private JSONObject addCommandParameter(PendoCommand command, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        PendoCommandsEventBus.Parameter parameter = null;
        List<PendoCommandsEventBus.Parameter> parameters;
        Object jsonValue = null;
        if (command != null && (parameters = command.getParameters()) != null && parameters.size() > 0) {
            parameter = parameters.get(0);
        }
        if (parameter != null) {
            try {
                String paramNameValue = parameter.getParameterName();
                // These three names carry JSON text, which is parsed so it nests as an object; any
                // other value is stored as given. Example: userAttr with value {"a":1} yields
                // {"userAttr":{"a":1}} rather than a quoted string.
                if (paramNameValue.equals("userAttr") || paramNameValue.equals("accountAttr") || paramNameValue.equals("deviceInfo")) {
                    jsonValue = new JSONObject(parameter.getParameterValue());
                }
                jsonObject.put(parameter.getParameterName(), jsonValue != null ? jsonValue : parameter.getParameterValue());
            } catch (JSONException jsonEx) {
                InsertLogger.e(jsonEx, jsonEx.getMessage());
            }
        }
        return jsonObject;
    }

    /**
     * Returns copies of the actions whose JSON text does not contain exclude anywhere, in any key
     * or value; a null or empty input gives an empty array.
     */
    private JsonArray withoutActionsContaining(JsonArray actions, String exclude) {

        JsonArray actionsWithout = new JsonArray();

        if (actions != null && actions.size() > 0) {
            JsonElement tempAct;

            for (int i = 0; i < actions.size(); i++) {
                tempAct = actions.get(i).deepCopy();
                if (!tempAct.toString().contains(exclude)) {
                    actionsWithout.add(tempAct);
                }
            }
        }
        return actionsWithout;
    }


    /**
     * @return Single emitting the initSetupAction commands from commandEventBus as a list
     */
    private Single<List<PendoCommand>> collectInitSetupCommands(JsonArray initActions) {
        // Completes only after as many init-destination commands as there are init actions have
        // arrived; if fewer arrive, the Single never emits.
        return PendoCommandsEventBus.getInstance().getCommandEventBus().filter(new Predicate<PendoCommand>() {
            @Override
            public boolean test(PendoCommand command) {
                return command != null && "initSetupAction".equals(command.getDestinationId());
            }
        }).take(initActions.size()).toList();
    }

    /**
     * @return Single that emits true when setupReady is true
     */
    private Single<Boolean> awaitSetupReady() {
        // setupReady replays its current value, so if it is already true this emits at once; it
        // errors if the subject completes without a true.
        return getSetupReady().filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean isReady) {
                return isReady;
            }
        }).firstOrError();
    }

    /**
     *
     * @param index - position of otherSetupAction
     *
     * Subscribes on specific position of otherSetupAction and will wait for data, then it will get new data when its available and send it
     */
    private void subscribeOtherSetupCommands(final int index) {
        // The subscription stays open, so every later command for this index is also sent, on the
        // io scheduler, until reset disposes it.
        PendoCommandsEventBus.getInstance().getCommandEventBus().filter(new Predicate<PendoCommand>() {
            @Override
            public boolean test(PendoCommand command) {
                return matchesOtherSetupAction(index, command);
            }
        }).observeOn(Schedulers.io()).doOnSubscribe(otherSetupSubscriptions::add).subscribe(ObserverLogger.create(new Consumer<PendoCommand>() {
            @Override
            public void accept(PendoCommand command) {
                sendCommandAnalytics(command);
            }
        }, "SetupManager command bus observer"));
    }

    private static boolean matchesOtherSetupAction(int index, PendoCommand command) {
        // Example: index 2 matches destination "otherSetupAction2" only.
        return command != null && ("otherSetupAction" + index).equals(command.getDestinationId());
    }

    private void sendCommandAnalytics(PendoCommand command) {
        // Each other-action command is sent on its own, with isInitActions false.
        JSONObject commandJson = addCommandParameter(command, new JSONObject());
        sendPendingData(commandJson, false);

    }

    /**
     *
     * @param commands - list of data that should be send
     *
     * Will subscribe on data and wait for emission of initSetupAction, then, once setup is ready, it will combine the list of data into a JSONObject and
     *  forward data to sendPendingData
     */
    private void sendInitActions(JsonArray commands) {
        // zip emits once both sides have emitted, that is, all init commands are collected and
        // setupReady is true; the ready flag only gates timing and is dropped by the combiner.
        Single.zip(collectInitSetupCommands(commands), awaitSetupReady(),
                (initCommands, flag) -> toJsonIgnoringFlag(initCommands, flag)
        ).observeOn(Schedulers.io()).subscribe(LoggingObserver.create(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonObject) {
                sendPendingData(jsonObject, true);
            }
        }, "SetupManager got all init and finished sending pending analytics observer"));
    }

    /**
     *
     * @param json - json that should be send
     */
    private void sendPendingData(JSONObject json, boolean isInitActions) {
        try {
            // A null object is skipped; any exception from the client is logged with the init flag
            // rather than thrown to the caller.
            if(json != null) {
                ApiClient.getInstance().send(json, isInitActions, false, false);
            }
        }
        catch (Exception e){
            InsertLogger.e(e, e.getMessage(), "isInitActions: " + isInitActions);
        }
    }

    /**
     * Moves only the first action in others whose JSON text contains the string, appending a copy
     * to init and removing it from others; later matches stay in others.
     */
    private void moveActionContaining(JsonArray init, JsonArray others, String contains) {

        int elementToRemove = -1;
        JsonElement actionWithToMove;

        if (others != null && others.size() > 0) {
            for (int i1 = 0; i1 < others.size(); i1++) {
                actionWithToMove = others.get(i1).deepCopy();
                if (actionWithToMove.toString().contains(contains)) {
                    elementToRemove = i1;
                    init.add(actionWithToMove);
                    break;
                }
            }
            if (elementToRemove != -1) {
                others.remove(elementToRemove);
            }
        }
    }

    /**
     * Will get and set every init action and forward all of them to sendInitActions and after then it will initialize command buses and forward
     * every other action to subscribeOtherSetupCommands
     */
    private synchronized void processSetupData(JsonObject data) {

        // The casts assume both keys hold arrays.
        JsonArray otherActions = (JsonArray) data.get("otherActions");
        JsonArray initActions = (JsonArray) data.get("initActions");

        //Move some actions to init actions

        if (PendoSdk.getUserAttributes() != null) {
            // When user attributes are set, the userAttr action runs in the init group, so its
            // data goes out in the combined init payload.
            moveActionContaining(initActions, otherActions, "userAttr");
        }

        if (PendoSdk.getAccountAttributes() != null) {
            moveActionContaining(initActions, otherActions, "accountAttr");
        }

        if (PendoSdk.getVisitorId() != null) {
            // When an ID is present its action joins the init group; when absent, every other
            // action mentioning it is dropped instead of being run.
            moveActionContaining(initActions, otherActions, "visitorId");
        } else {
            otherActions = withoutActionsContaining(otherActions, "visitorId");
        }

        if (PendoSdk.getAccountId() != null) {
            moveActionContaining(initActions, otherActions, "accountId");
        } else {
            otherActions = withoutActionsContaining(otherActions, "accountId");
        }
        //Trigger static analytics dispatch
        if (initActions != null && initActions.asList() != null && initActions.asList().size() > 0) {
            // The collector is subscribed before the actions are invoked, so commands they post to
            // the bus during invoke can be counted.
            sendInitActions(initActions);
            //Dispatch Init Commands
            for (int i = 0; i < initActions.size(); i++) {
                initSetupActions.add(new SetupAction((JsonObject) initActions.get(i), true));
                // get(i) is the action just added only because the list was empty when processing
                // began.
                initSetupActions.get(i).invoke();
            }

        } else {
            // With no init actions there is nothing to wait for, so setup is marked finished at
            // once.
            setupFinished.onNext(true);
        }
        //Dispatch other commands
        if (otherActions != null && otherActions.asList() != null && otherActions.asList().size() > 0) {
            for (int i = 0; i < otherActions.size(); i++) {
                //Subscribe to all bus topics and create setup actions
                subscribeOtherSetupCommands(i);
                otherSetupActions.add(new SetupAction((JsonObject) otherActions.get(i), false, i));
                otherSetupActions.get(i).invoke();
            }
        }
    }

    /**
     * Must run before any setup processing; replacing the lists means a second call starts from
     * empty lists, while bus subscriptions from an earlier call stay open until reset.
     */
    public synchronized void initialize(JsonObject data) {
        initSetupActions = new ArrayList<>();
        otherSetupActions = new ArrayList<>();
        processSetupData(data);
    }

    public void setSetupReady(boolean isReady) {
        setupReady.onNext(isReady);
    }

    public void setInitialized(boolean isInitialized) {
        initialized.onNext(isInitialized);
    }

    public BehaviorSubject<Boolean> getSetupFinished() {
        return setupFinished;
    }

    public BehaviorSubject<Boolean> getSetupReady() {
        return setupReady;
    }

    public Observable<Boolean> getInitialized() {
        return initialized;
    }

    /**
     *  Resets setupFinished, initSetupActions and otherSetupActions, and disposes the bus subscriptions of the other actions
     */
    public synchronized void reset() {
        // Only setupFinished is reset; setupReady and the static subjects keep their values.
        setupFinished.onNext(false);

        if (initSetupActions != null) {
            initSetupActions.clear();
        }

        if (otherSetupActions != null) {
            otherSetupActions.clear();
        }
        // clear disposes the other-action subscriptions but leaves the container usable for the
        // next initialize; the pending init zip is not held here.
        otherSetupSubscriptions.clear();
    }

}

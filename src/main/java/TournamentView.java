/*
 * Runs the team-selection screens and a knockout bracket for three game modes, told apart by
 * GameThread.instance.gameMode and headed PASS & PLAY, CHAMPIONSHIP and Practice. handleKey moves
 * a cursor over 16 teams. On fire it either records a pick and steps phase, or prepares a match
 * and hands it to GameThread by setting that thread's phase to 3. paintScreen draws what the
 * current mode and phase call for. In the championship, phase 1 allocates matchesGrid, nextGrid
 * and results and seeds them through buildMatches(true). After each match, paintScreen advances
 * the bracket through buildMatches(false), halving fieldSize; because phase and the bracket arrays
 * are shared, drawing can change state.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TournamentView {
  /**
   * Text origin. The constructor sets textX to leftMargin + 2, which is also 17.
   */
  public int textX = 17;
  public int textY = 30;
  public final int rowHeight = 10;
  public final int firstRow = 0;
  public final int maxPlayers = 2;
  public final int minRound = 0;
  /**
   * Final copy taken at field initialisation, so it stays 17 even if textX changes later. startY
   * is 30 + 10 = 40.
   */
  public final int startX = textX;
  public final int startY = textY + 0 + rowHeight;
  public final int maxDepth = 3;
  public final int cardSpacing = 11;
  public Vector players = null;
  final int cardColumns = 2;
  final int cardRows = 2;
  final int listCount = 10;
  final int listWidth = 190;
  final int listHeight = 40;
  final int listSpacing = 190;
  /**
   * 1-based cursor column that handleKey wraps within 1..teamsPerRow. With selectedRow at 1, the
   * highlighted team index (selectedRow - 1) * teamsPerRow + selectedCol - 1 is selectedCol - 1,
   * so column 5 gives team 4.
   */
  int selectedCol;
  int selectedRow;
  int leftMargin;
  int topMargin;
  int teamsPerRow;
  int columnGap;
  int rowGap;
  int selectedIndex;
  boolean ready;
  /**
   * Step of the selection flow, starting at 1. Each mode's fire handling moves it forward, and
   * paintScreen chooses what to draw from it.
   */
  int phase = 1;
  /**
   * Team indices: firstChoice is the player's team in championship and practice, and secondChoice
   * is the computer opponent's team.
   */
  int firstChoice = 0;
  int secondChoice = 0;
  int player1Balance = -1;
  int player2Balance = -1;
  int halfPlayerGoals;
  int halfOpponentGoals;
  int player1Choice = 0;
  int player2Choice = 0;
  boolean matchStarted;
  /**
   * Number of rounds. fieldSize starts at 2 to this power, so 3 gives 8 teams and 4 first-round
   * matches.
   */
  public int roundsLog2 = 3;
  /**
   * Teams still in the bracket, with matchCount half of it. Each buildMatches(false) halves both,
   * so fieldSize goes 8, 4, 2, 1.
   */
  public int fieldSize;
  public int matchCount;
  /**
   * One row per match: [slot 0 team, slot 1 team, slot 0 score, slot 1 score]. A -1 score means no
   * result, which drawMatchList shows as stars. Seeding puts the player's team in row 0, slot 0.
   */
  public int[][] matchesGrid = null;
  public int nextCount;
  public int nextSize;
  /**
   * Copy of the round that was current before the last advance, shown under the Results heading.
   * nextCount and nextSize are its match and team counts.
   */
  public int[][] nextGrid = null;
  /**
   * One row per advance, holding row 0 of matchesGrid (the player's match with scores) at that
   * moment. It is allocated with fieldSize rows, 8, which is more than the 3 advances roundsLog2
   * allows.
   */
  public int[][] results = null;
  public int resultCount = 0;
  /**
   * Set true when fire builds a championship bracket, and false by each fire press in phase 2.
   */
  public boolean active = false;
  /**
   * Guards the bracket advance in paintScreen so that it runs at most once while this stays true.
   * It is set true as soon as the bracket is built, so nothing advances before a match.
   */
  boolean finished;
  boolean qualifiedFlag = true;
  /**
   * Loop index of buildMatches kept as a field; after its copy loop it equals nextCount.
   */
  int cursor;

  /**
   * Starts in phase 1 with the cursor on row 1, column 1. topMargin takes textY's initial 30, and
   * textX becomes 15 + 2 = 17.
   */
  TournamentView(Vector _players) {
    phase = 1;
    ready = false;
    selectedRow = 1;
    selectedCol = 1;
    columnGap = 17;
    rowGap = 24;
    leftMargin = 15;
    topMargin = textY;
    textX = leftMargin + 2;
    teamsPerRow = 16;
    textY = topMargin;
    selectedIndex = 0;
  }

  /**
   * Seeds the bracket (true) or advances it one round (false). It needs matchesGrid, nextGrid and
   * results allocated and fieldSize and matchCount set, as handleKey does in championship phase 1.
   */
  public void buildMatches(boolean _newBracket) {
    if (_newBracket) {
      int i = 1;
      // Slot 0 holds the player's team, so it meets the first random pick in match 0.
      int[] playerIndices = new int[fieldSize];
      playerIndices[0] = firstChoice;
      // fill the remaining slots with distinct random teams
      while (i < fieldSize) {
        // Rejection sampling: draw 0..15 and retry until the value differs from every earlier
        // slot. fieldSize must not exceed 16, or no unused value remains and the loop never ends.
        while (true) {
          boolean _unique = true;
          int j = GameAssets.random.nextInt(16);
          for (int k = 0; k < i; k++) {
            if (playerIndices[k] == j) {
              _unique = false;
              break;
            }
          }
          if (_unique) {
            playerIndices[i] = j;
          }
          if (_unique) {
            i++;
            break;
          }
        }
      }

      // Pairs neighbours: match i gets slots 2i and 2i + 1, so with 8 teams match 3 holds slots 6
      // and 7. Scores keep the -1 set at allocation.
      for (i = 0; i < matchCount; i++) {
        matchesGrid[i][0] = playerIndices[i * 2];
        matchesGrid[i][1] = playerIndices[i * 2 + 1];
      }
      for (i = 0; i < matchCount; i++) {
        matchesGrid[i][0] = playerIndices[i * 2];
        matchesGrid[i][1] = playerIndices[i * 2 + 1];
      }
      // Copies only the team columns; nextGrid scores already hold -1 from allocation.
      for (i = 0; i < nextCount; i++) {
        nextGrid[i][0] = matchesGrid[i][0];
        nextGrid[i][1] = matchesGrid[i][1];
      }
    } else {
      int i = 0;
      // Archives the player's match, scores included, before the pairings below overwrite row 0.
      for (int l = 0; l < 4; l++) {
        results[resultCount][l] = matchesGrid[0][l];
      }
      resultCount++;
      // Keeps the finished round in nextGrid so the Results list can still show its scores after
      // matchesGrid is rewritten.
      nextCount = matchCount;
      nextSize = fieldSize;
      for (cursor = 0; cursor < nextCount; cursor++) {
        for (int i1 = 0; i1 < 4; i1++) {
          nextGrid[cursor][i1] = matchesGrid[cursor][i1];
        }
      }
      // Runs matchCount - matchCount / 2 times, which is matchCount / 2 rounded up. i walks the
      // old matches two at a time while j1 writes the new ones: with 4 matches, old 0 and 1 feed
      // new 0, and old 2 and 3 feed new 1. Since j1 never exceeds i, no row is overwritten before
      // it is read.
      for (int j1 = 0; j1 < matchCount - matchCount / 2; j1++) {
        int k = 0;
        int i2 = 0;
        // Slot 0 goes through only with the strictly higher score. A tie, including -1 against -1,
        // sends slot 1 through.
        if (matchesGrid[i][2] > matchesGrid[i][3]) {
          k = matchesGrid[i][0];
        } else {
          k = matchesGrid[i][1];
        }
        if (matchesGrid[i + 1][2] > matchesGrid[i + 1][3]) {
          i2 = matchesGrid[i + 1][0];
        } else {
          i2 = matchesGrid[i + 1][1];
        }
        i += 2;
        matchesGrid[j1][0] = k;
        matchesGrid[j1][1] = i2;
        // The new pairing has no result yet.
        matchesGrid[j1][2] = -1;
        matchesGrid[j1][3] = -1;
      }
      // Sets the next opponent's skill from its strength: k1 wins when the value is 2*k1,
      // and a value of 1 matches every k1, leaving 3. Must run after the pairings so
      // matchesGrid[0][1] is the new opponent.
      for (int k1 = 0; k1 < 4; k1++) {
        if (GameAssets.strength[matchesGrid[0][1]] == 1 ||
                GameAssets.strength[matchesGrid[0][1]] == 2 * k1) {
          GameThread.instance.opponent.mode = k1;
        }
      }
      // Halved last because the loops above need the old counts: 8 teams and 4 matches become 4
      // and 2.
      fieldSize /= 2;
      matchCount /= 2;
    }
  }

  /**
   * Left (-3 or '4') and right (-4 or '6') wrap selectedCol within 1..teamsPerRow; fire (-5 or
   * '5') acts on the current phase of the active mode.
   */
  public void handleKey(int _keyCode) {
    boolean _repaintFlag = false;
    switch (_keyCode) {
    case -3:
    case Canvas.KEY_NUM4:
      if (selectedCol > 1) {
        selectedCol--;
      } else {
        selectedCol = teamsPerRow;
      }
      _repaintFlag = true;
      break;

    case -4:
    case Canvas.KEY_NUM6:
      if (selectedCol < teamsPerRow) {
        selectedCol++;
      } else {
        selectedCol = 1;
      }
      _repaintFlag = true;
      break;

    case -5:
    case Canvas.KEY_NUM5:
      // Championship: in phase 1, fire builds the bracket and then reaches the else below, so
      // phase becomes 2 in the same press. In phase 2, each press starts the next match while
      // fieldSize is above 1.
      if (GameThread.instance.gameMode == -2) {
        if (phase == 1) {
          active = true;
          // Team index under the cursor; row 1, column 1 gives 0.
          firstChoice = (selectedRow - 1) * teamsPerRow + selectedCol - 1;
          fieldSize = 1;
          // fieldSize = 2 ^ roundsLog2, which is 8 for the default 3.
          for (int l1 = 0; l1 < roundsLog2; l1++) {
            fieldSize *= 2;
          }
          matchCount = fieldSize / 2;
          matchesGrid = null;
          // New arrays whose scores are set to -1, so no match starts with a result.
          matchesGrid = new int[matchCount][4];
          for (int k = 0; k < matchCount; k++) {
            matchesGrid[k][2] = -1;
            matchesGrid[k][3] = -1;
          }
          nextCount = matchCount;
          nextSize = fieldSize;
          nextGrid = null;
          nextGrid = new int[nextCount][4];
          for (int l = 0; l < nextCount; l++) {
            nextGrid[l][2] = -1;
            nextGrid[l][3] = -1;
          }
          resultCount = 0;
          results = null;
          results = new int[fieldSize][4];
          buildMatches(true);
          // Set true so paintScreen does not advance the bracket before any match has been played.
          finished = true;
          GameAssets.selector.selectedRow = 1;
          GameAssets.selector.selectedCol = 1;
        }
        if (phase == 2) {
          // Scrolls the match list back to its first row.
          GameThread.instance.displayCanvas.firstVisibleRow = 0;
          active = false;
          GameThread.instance.displayCanvas.firstVisibleRow = 0;
          // With one team left, fire does nothing here but repaint.
          if (fieldSize > 1) {
            GameTimer.getInstance().reset();
            GameThread.instance.placePieces();
            GameThread.instance.player.team = firstChoice;
            // The opponent is taken from slot 1 of match 0, facing the team in slot 0.
            GameThread.instance.opponent.team = secondChoice = matchesGrid[0][1];
            // Strength 1 or 2 gives mode 1, 3 or 4 gives mode 2, and 5 or 6 gives mode 3. Any
            // other strength leaves the mode unchanged.
            if (GameAssets.strength[matchesGrid[0][1]] == 1 ||
                    GameAssets.strength[matchesGrid[0][1]] == 2) {
              GameThread.instance.opponent.mode = 1;
            }
            if (GameAssets.strength[matchesGrid[0][1]] == 3 ||
                    GameAssets.strength[matchesGrid[0][1]] == 4) {
              GameThread.instance.opponent.mode = 2;
            }
            if (GameAssets.strength[matchesGrid[0][1]] == 5 ||
                    GameAssets.strength[matchesGrid[0][1]] == 6) {
              GameThread.instance.opponent.mode = 3;
            }
            // The goals are reset once team and mode are set for the new match.
            GameThread.instance.opponent.resetGoals();

            GameThread.instance.player.resetGoals();
            matchStarted = true;
            GameThread.instance.effects.start();
            SoundManager.playState = 5;
            // The melody is stopped only when musicOff is 0.
            if (SoundManager.musicOff == 0) {
              SoundManager.stopMelody();
            }

            // Switching phase last hands control to the match only once everything is
            // prepared.
            GameThread.instance.phase = 3;
          }
        } else {
          phase++;
        }
      }
      // Pass-and-play: phases 1, 2 and 3 store player1Choice, player2Choice and secondChoice from
      // the cursor, and the else below steps phase after each. Phase 4 starts the match and leaves
      // phase at 4.
      if (GameThread.instance.gameMode == -3) {
        switch(phase) {

        case 1:
          player1Choice = (selectedRow - 1) * teamsPerRow + selectedCol - 1;
          // Resets the cursor on GameAssets.selector so the next pick starts at column 1.
          GameAssets.selector.selectedRow = 1;
          GameAssets.selector.selectedCol = 1;
          break;
        }
        if (phase == 2) {
          player2Choice = (selectedRow - 1) * teamsPerRow + selectedCol - 1;
          GameAssets.selector.selectedRow = 1;
          GameAssets.selector.selectedCol = 1;
        }
        if (phase == 3) {
          secondChoice = (selectedRow - 1) * teamsPerRow + selectedCol - 1;
          GameAssets.selector.selectedRow = 1;
          GameAssets.selector.selectedCol = 1;
        }
        if (phase == 4) {
          GameTimer.getInstance().reset();
          GameThread.instance.placePieces();

          // -1000 marks both balances as not yet recorded for the new match.
          player2Balance = -1000;
          player1Balance = -1000;
          // Player 1's team faces secondChoice, the pick made in phase 3, which paintScreen labels
          // Computer.
          GameThread.instance.player.team = player1Choice;
          GameThread.instance.opponent.team = secondChoice;
          if (GameAssets.strength[secondChoice] == 1 ||
                  GameAssets.strength[secondChoice] == 2) {
            GameThread.instance.opponent.mode = 1;
          }
          if (GameAssets.strength[secondChoice] == 3 ||
                  GameAssets.strength[secondChoice] == 4) {
            GameThread.instance.opponent.mode = 2;
          }
          if (GameAssets.strength[secondChoice] == 5 ||
                  GameAssets.strength[secondChoice] == 6) {
            GameThread.instance.opponent.mode = 3;
          }

          GameThread.instance.opponent.resetGoals();
          GameThread.instance.player.resetGoals();
          matchStarted = true;
          GameThread.instance.effects.start();
          SoundManager.playState = 5;
          if (SoundManager.musicOff == 0) {
            SoundManager.stopMelody();
          }

          GameThread.instance.phase = 3;
        } else {
          phase++;
        }
      }
      // Practice: phases 1 and 2 store a pick and step phase. Phase 3 starts the match without the
      // sound changes the other modes make and leaves phase at 3.
      if (GameThread.instance.gameMode == -1) {
        switch (phase) {
        case 1:
          firstChoice = (selectedRow - 1) * teamsPerRow + selectedCol - 1;
          GameAssets.selector.selectedRow = 1;
          GameAssets.selector.selectedCol = 1;
          phase++;
          break;

        case 2:
          secondChoice = (selectedRow - 1) * teamsPerRow + selectedCol - 1;
          GameAssets.selector.selectedRow = 1;
          GameAssets.selector.selectedCol = 1;
          phase++;
          break;

        case 3:
          GameTimer.getInstance().reset();
          GameThread.instance.placePieces();

          GameThread.instance.player.team = firstChoice;
          GameThread.instance.opponent.team = secondChoice;
          if (GameAssets.strength[secondChoice] == 1 ||
              GameAssets.strength[secondChoice] == 2) {
            GameThread.instance.opponent.mode = 1;
          }
          if (GameAssets.strength[secondChoice] == 3 ||
              GameAssets.strength[secondChoice] == 4) {
            GameThread.instance.opponent.mode = 2;
          }
          if (GameAssets.strength[secondChoice] == 5 ||
              GameAssets.strength[secondChoice] == 6) {
            GameThread.instance.opponent.mode = 3;
          }

          GameThread.instance.opponent.resetGoals();
          GameThread.instance.player.resetGoals();
          matchStarted = true;
          GameThread.instance.effects.start();
          GameThread.instance.phase = 3;
          break;

        default:
          phase++;
          break;
        }
      }
      // Every fire press repaints, whatever the mode or phase.
      _repaintFlag = true;
      break;
    default:
      break;
    }
    // Other keys change nothing and skip the repaint.
    if (_repaintFlag == true) {
      GameThread.instance.displayCanvas.repaint();
    }
  }

  /**
   * Draws one row per match, 15 pixels apart from y 50, starting at the canvas firstVisibleRow. At 8
   * or more matches only visibleRows rows are drawn, otherwise all of them.
   */
  private void drawMatchList(int[][] _matchesGrid, int _count,
                         Graphics _g) {
    int _topY = 50;
    int _topBarY = 45;
    int _leftX = 15;
    int _endRow;
    int i;
    // The last row comes from the canvas window, so firstVisibleRow + visibleRows must stay within
    // the grid's rows.
    if (_count >= 8) {
      _endRow = GameThread.instance.displayCanvas.firstVisibleRow + GameThread.instance.displayCanvas.visibleRows;
    } else {
      _endRow = _count;
    }
    _g.setColor(0x3264);
    // One bar appears under the heading when rows are scrolled off the top, and another near the
    // bottom when rows remain below the window.
    if (GameThread.instance.displayCanvas.firstVisibleRow > 0) {
      _g.fillRect(_leftX, _topBarY,
                  GameThread.instance.displayCanvas.getWidth() - (_leftX * 2), 2);
    }
    if (GameThread.instance.displayCanvas.firstVisibleRow < _count - GameThread.instance.displayCanvas.visibleRows) {
      _g.fillRect(_leftX, GameThread.instance.displayCanvas.getHeight() - 20,
                  GameThread.instance.displayCanvas.getWidth() - (_leftX * 2), 2);
    }
    _g.setColor(0x000000);
    for (i = GameThread.instance.displayCanvas.firstVisibleRow; i < _endRow; i++) {
      // Row y counts from the first visible row: the third visible row is at 50 + 2 * 15 = 80.
      int _h = _topY + (i - GameThread.instance.displayCanvas.firstVisibleRow) * 15;
      drawFlag(_matchesGrid[i][0], 6, 20, _h, _g);
      drawFlag(_matchesGrid[i][1], 6, 91, _h, _g);
      // With no result, the team's stars take the place of the score.
      if (_matchesGrid[i][2] == -1) {
        drawStars(_matchesGrid[i][0], 20 + 16, _h, 1, _g);
      } else {
        _g.drawString("" + _matchesGrid[i][2], 40, _h + 1, Graphics.TOP |
                      Graphics.LEFT);
      }
      if (_matchesGrid[i][3] == -1) {
        // Stars start at x 91 - 29 = 62, and drawStars adds 8 for side 2, so they begin at 70.
        drawStars(_matchesGrid[i][1], 91 - 29, _h, 2, _g);
      } else {
        _g.drawString("" + _matchesGrid[i][3], 82, _h + 1,
                      Graphics.TOP |
                      Graphics.LEFT);
      }
    }
  }

  /**
   * Draws the image at _teamIndex in GameAssets.selectorImages with its top-left corner at (_x,
   * _y). _countryIndex does not change what is drawn.
   */
  void drawFlag(int _teamIndex, int _countryIndex, int _x, int _y,
                 Graphics _g) {
    if (_countryIndex == 6) {
      _g.drawImage((Image) GameAssets.selectorImages.elementAt(_teamIndex), _x, _y,
                   Graphics.TOP | Graphics.LEFT);
    } else {
      _g.drawImage((Image) GameAssets.selectorImages.elementAt(_teamIndex), _x, _y,
                   Graphics.TOP | Graphics.LEFT);
    }
  }

  /**
   * Draws one star per point of the team's strength: the first three on one row, the rest 6
   * pixels lower. Side 1 gives blue stars, any other value red stars shifted 8 pixels right.
   */
  void drawStars(int _teamIndex, int _x, int _y, int _side,
                 Graphics _g) {
    // Stars are 7 pixels apart: strength 5 on side 1 at x 36 gives 36, 43 and 50 on the first row,
    // then 36 and 43 six pixels lower.
    for (int j = 0; j < GameAssets.strength[_teamIndex]; j++) {
      if (j < 3) {
        if (_side == 1) {
          _g.drawImage(GameAssets.blueStar, _x + j * (3 + 4), _y,
                       Graphics.TOP | Graphics.LEFT);
        } else {
          _g.drawImage(GameAssets.redStar, _x + j * (3 + 4) + 8, _y,
                       Graphics.
                       TOP | Graphics.LEFT);
        }
      } else if (_side == 1) {
        _g.drawImage(GameAssets.blueStar, _x + (j - 3) * (3 + 4), _y + 6,
                     Graphics.TOP | Graphics.LEFT);
      } else {
        _g.drawImage(GameAssets.redStar, _x + (j - 3) * (3 + 4) + 8, _y + 6,
                     Graphics.
                     TOP | Graphics.LEFT);
      }
    }
  }

  /**
   * Draws the header, then the picks or bracket for the current mode and phase, then Back. In
   * championship phase 2 it also advances the bracket after a match, so a repaint can change
   * state.
   */
  public void paintScreen(Graphics g) {
    g.setFont(GameAssets.fontPlainB);

    // Pass-and-play screen.
    if (GameThread.instance.gameMode == -3) {

      // HEADER
      g.setFont(GameAssets.fontBoldA);
      g.setColor(0x3E034A);
      g.drawString("PASS & PLAY",
                   GameThread.instance.displayCanvas.getWidth() / 2, 35,
                   Graphics.TOP | Graphics.HCENTER);

      // COLUMNS
      g.setFont(GameAssets.fontPlainA);
      int flag1 = 30;
      // Until phase 4, the team under the cursor is shown with its stars at y 59 and its name 10
      // pixels above.
      if (phase != 4) {
        // LEFT SELF
        drawFlag((selectedRow - 1)*teamsPerRow + selectedCol -
                      1,
                      GameThread.instance.effects.step,
                      leftMargin + 20,
                      topMargin - 1 + flag1,
                      g);
        drawStars((selectedRow - 1)*teamsPerRow + selectedCol -
                      1, leftMargin + 19 + 18, topMargin - 1 + flag1, 1, g);
        g.drawString((String)GameAssets.countries.elementAt((selectedRow - 1)*teamsPerRow + selectedCol - 1), leftMargin + 20, topMargin - 1 + flag1 -10, Graphics.TOP | Graphics.LEFT);
      }
      g.setColor(0x3E034A);
      if (phase == 1) {
        g.drawString("Player 1", GameThread.instance.displayCanvas.getWidth() / 2,
                     GameThread.instance.displayCanvas.getHeight() - 10,
                     Graphics.TOP | Graphics.HCENTER);
      }
      if (phase == 2) {
        // Earlier picks line up at y 72, 20 pixels apart from x 37: player 1, then player 2, then
        // the computer's team.
        drawFlag(player1Choice, 6, startX + 20,
              72, g);
        g.drawString("Player 2", GameThread.instance.displayCanvas.getWidth() / 2,
                     GameThread.instance.displayCanvas.getHeight() - 10,
                     Graphics.TOP | Graphics.HCENTER);
      }
      if (phase == 3) {
        drawFlag(player1Choice, 6, startX + 20,
              72, g);
        drawFlag(player2Choice, 6, startX + 40,
              72, g);
        g.drawString("Computer", GameThread.instance.displayCanvas.getWidth() / 2,
                     GameThread.instance.displayCanvas.getHeight() - 10,
                     Graphics.TOP | Graphics.HCENTER);
      }
      if (phase == 4) {
        g.setColor(0x000000);
        drawFlag(player1Choice, 6, startX + 20,
              72, g);
        drawFlag(player2Choice, 6, startX+40,
              72, g);
        drawFlag(secondChoice, 6, startX +
                  60,
                  72, g);

        g.drawString("Play", GameThread.instance.displayCanvas.getWidth() / 2,
                     GameThread.instance.displayCanvas.getHeight() - 10,
                     Graphics.TOP | Graphics.HCENTER);
      }

    }

    if (GameThread.instance.gameMode == -2) {

      // HEADER
      g.setFont(GameAssets.fontBoldA);
      g.setColor(0x3E034A);
      g.drawString("CHAMPIONSHIP",
                   GameThread.instance.displayCanvas.getWidth() / 2, 35,
                   Graphics.TOP | Graphics.HCENTER);

      // COLUMNS
      g.setFont(GameAssets.fontPlainA);
      // Only the team under the cursor is drawn: flag at (52, 70), stars from x 67, and name at
      // (57, 59).
      if (phase == 1) {
        // LEFT CURRENT CHOICES ( - - P1 P2 - - )
        drawFlag((selectedRow - 1)*teamsPerRow + selectedCol -
                      1, 6, startX - 5 + 20 + 20,
                      startY + 30, g);
        drawStars((selectedRow - 1)*teamsPerRow + selectedCol -
                      1,
                      textX + 2 + 8 + 20 + 20, startY + 30, 1, g);

        // LEFT NAMES ( - - P1 P2 - - )
        g.drawString( (String) GameAssets.countries.elementAt((selectedRow -
                1)*teamsPerRow + selectedCol - 1),
                     textX + 20 + 20 , textY + 0 + rowHeight * 2 + 9,
                     Graphics.TOP | Graphics.LEFT);

      }
      if (phase == 2) {
        // With fieldSize 1, one team remains, and the screen becomes the Evolution table of
        // archived matches.
        if (fieldSize == 1) {
          int k = 0;

          g.setColor(0x000000);
          g.setFont(GameAssets.fontPlainA);

          // OWN TEAM
          drawFlag(results[0][0], 6, 2, 45 - 2 + k, g);

          for (int j = 0; j < resultCount; j++) {
            // Row j sits at y 45 + 20j. The opponent's flag is at width - 40 and its stars at x 10
            // + 17 + 10 - 2 - 3 - 11 - 20 = 1. Scores go at x 45 and at width - 16.
            drawFlag(results[j][1], 6, (GameThread.instance.displayCanvas.getWidth()) -
                      4 *
                      10, 35 + 10 + j * 20 + k, g);
            drawStars(results[j][1], 10 + textX + 10 - 2 - 3 - 11 - 20,
                          35 + 10 + j * 20 + k, 1, g);
            g.drawString("" + results[j][2], 45, 35 + 10 + j * 20 + k,
                         Graphics.TOP | Graphics.LEFT);
            g.drawString("" + results[j][3], (GameThread.instance.displayCanvas.getWidth()) -
                         4 *
                         4, 35 + 10 + j * 20 + k, Graphics.TOP | Graphics.LEFT);

          }

          g.setFont(GameAssets.fontBoldA);
          g.drawString("Evolution",
                       GameThread.instance.displayCanvas.getWidth() / 2, 35 - 8 + k,
                       Graphics.TOP | Graphics.HCENTER);

          g.setFont(GameAssets.fontPlainA);
          g.drawString( "You",
                          5 + 20, 60 + k,
                          Graphics.TOP | Graphics.LEFT);

        } else {
          // A player behind on goals with a non-negative count has lost, so RePlay is offered 5
          // pixels higher than Play.
          if (GameThread.instance.player != null && GameThread.instance.player.getGoals() <
              GameThread.instance.opponent.getGoals() && GameThread.instance.player.getGoals() >= 0) {
            g.drawString("RePlay", GameThread.instance.displayCanvas.getWidth() / 2,
                         GameThread.instance.displayCanvas.getHeight() - 15,
                         Graphics.TOP | Graphics.HCENTER);
          } else {
            g.drawString("Play", GameThread.instance.displayCanvas.getWidth() / 2,
                         GameThread.instance.displayCanvas.getHeight() - 10,
                         Graphics.TOP | Graphics.HCENTER);
          }
          if (qualifiedFlag) {
            if (GameThread.instance.player != null && GameThread.instance.player.getGoals() >
                GameThread.instance.opponent.getGoals()) {
              g.drawString("Qualified",
                           GameThread.instance.displayCanvas.getWidth() / 2, 15,
                           Graphics.TOP | Graphics.HCENTER);

            }

            // Advances once after a match when player is null, the player did not lose, or its
            // goals are negative. Setting finished then blocks repeats on later repaints.
            if (!finished && (GameThread.instance.player == null || GameThread.instance.player.getGoals() >=
                GameThread.instance.opponent.getGoals() || GameThread.instance.player.getGoals() <
                0)) {
              GameAssets.selector.buildMatches(false);
              // When the advance leaves one team, fire (-5) is passed to the canvas keyPressed, so
              // the flow moves on without a press.
              if (fieldSize == 1) {
                GameThread.instance.displayCanvas.keyPressed( -5);
              }
              finished = true;
              g.drawString("Qualified",
                           GameThread.instance.displayCanvas.getWidth() / 2, 15,
                           Graphics.TOP | Graphics.HCENTER);
            }

            // Shows the newly paired round.
            drawMatchList(matchesGrid, matchCount, g);
          } else {
            // After a loss the current bracket stays on screen; otherwise the previous round is
            // shown from nextGrid under Results.
            if (GameThread.instance.player != null && GameThread.instance.player.getGoals() <
                GameThread.instance.opponent.getGoals() && GameThread.instance.player.getGoals() >= 0) {
              drawMatchList(matchesGrid, matchCount, g);
            } else {
              g.drawString("Results",
                           GameThread.instance.displayCanvas.getWidth() / 2, 17,
                           Graphics.TOP | Graphics.HCENTER);
              drawMatchList(nextGrid, nextCount, g);
            }
          }

        }
      }
    }

    if (GameThread.instance.gameMode == -1) {
      // HEADER
      g.setFont(GameAssets.fontBoldA);
      g.setColor(0x3E034A);
      g.drawString("Practice",
                   GameThread.instance.displayCanvas.getWidth() / 2, 35,
                   Graphics.TOP | Graphics.HCENTER);

      // COLUMNS
      g.setFont(GameAssets.fontPlainA);
      // Practice screen. In phase 1, the team under the cursor is drawn at (27, 70), its stars
      // from x 42, and its name at y 60.
      if (phase == 1) {
        // LEFT CURRENT CHOICES ( - - P1 P2 - - )
        drawFlag((selectedRow - 1)*teamsPerRow + selectedCol -
                      1, 6, startX - 5 + 15,
                      startY + 30, g);
        drawStars((selectedRow - 1)*teamsPerRow + selectedCol -
                      1,
                      textX + 2 + 8 + 15, startY + 30, 1, g);

        // LEFT NAMES ( - - P1 P2 - - )
        g.drawString( (String) GameAssets.countries.elementAt((selectedRow - 1)*teamsPerRow + selectedCol - 1),
                     textX + 15 , textY + 0 + rowHeight * 3,
                     Graphics.TOP | Graphics.LEFT);

      }
      // Phase 2 shows the first pick on the left with blue stars, and the team under the cursor on
      // the right at x 63 with red stars from x 79. Its name starts at width / 2 + 20.
      if (phase == 2) {
        // LEFT CHOICES ( - - P1 - - - )
        drawFlag(firstChoice, 6, startX - 5 + 15,
              startY + 30, g);
        drawStars(firstChoice,
              textX + 2 + 8 + 15, startY + 30, 1, g);
        // LEFT NAMES ( - - P1 - - - )
        g.drawString( (String) GameAssets.countries.elementAt(firstChoice), textX + 15,
                     textY + 0 + rowHeight * 3, Graphics.TOP | Graphics.LEFT);

        // LEFT CURRENT CHOICES ( - - P1 P2 - - )
        drawFlag((selectedRow - 1)*teamsPerRow + selectedCol -
                      1, 6, textX + 10 - 2 + 23 + 15,
                      startY + 30, g);
        drawStars((selectedRow - 1)*teamsPerRow + selectedCol -
                      1,
                      textX +
                      10 - 2 + 31 + 15, startY + 30, 2, g);

        // LEFT NAMES ( - - P1 P2 - - )
        g.drawString( (String) GameAssets.countries.elementAt((selectedRow - 1)*teamsPerRow + selectedCol - 1),
                     GameThread.instance.displayCanvas.getWidth() / 2 + 5 +
                     15, textY + 0 + rowHeight * 3,
                     Graphics.TOP | Graphics.LEFT);

      }
      if (phase == 3) {
        drawFlag(firstChoice, 6, startX - 5 + 15,
              startY + 30, g);
        drawStars(firstChoice,
              textX + 2 + 8 + 15, startY + 30, 1, g);
        drawFlag(secondChoice, 6, textX + 10 - 2 + 23 + 15,
              startY + 30, g);
        drawStars(secondChoice,
              textX + 10 - 2 + 31 + 15, startY + 30, 2, g);
        g.drawString( (String) GameAssets.countries.elementAt(firstChoice), textX + 15,
                     textY + 0 + rowHeight * 3, Graphics.TOP | Graphics.LEFT);
        g.drawString( (String) GameAssets.countries.elementAt(secondChoice),
                     GameThread.instance.displayCanvas.getWidth() / 2 + 5 + 15,
                     textY + 0 + rowHeight * 3,
                     Graphics.TOP | Graphics.LEFT);
        // Phase 3 holds both picks and prompts for fire, which handleKey's phase 3 turns into a
        // match.
        g.setColor(0x400000);
        g.drawString("Press Fire to start",
                     GameThread.instance.displayCanvas.getWidth() / 2,
                     GameThread.instance.displayCanvas.getHeight() - 10,
                     Graphics.TOP | Graphics.HCENTER);
      }
    }

    g.setColor(0x000000);
    // Back is drawn in every mode, 32 pixels left of the right edge.
    g.drawString("Back",
                 GameThread.instance.displayCanvas.getWidth() - (0 + 2 + 2 + 8 + 20),
                 GameThread.instance.displayCanvas.getHeight() - 10,
                 Graphics.TOP |
                 Graphics.LEFT);

  }

}
